package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

import com.dratavan.xchat_android_core.room.luckywheel.event.LuckyWheelEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The wheel's button posts the wheel's current state (ready, start, join), which the lucky wheel
 * screen acts on.
 */
class LuckyWheelClickListener implements View.OnClickListener {
    final LuckyWheelView wheelView;

    LuckyWheelClickListener(LuckyWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View v) {
        LuckyWheelEvent event = new LuckyWheelEvent();
        event.status = wheelView.getStatus();
        EventBus.getDefault().post(event);
    }
}
