/*
 * Gives the turntable's go button a pressed look: it scales to 80% on touch down and back to full
 * size on up or cancel. Returning false leaves the event unconsumed, so the button's own click
 * handling still runs.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class TurntableTouchListener implements View.OnTouchListener {
    final TurntableView turntable;

    TurntableTouchListener(TurntableView turntable) {
        this.turntable = turntable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            turntable.goButton.setScaleX(0.80f);
            turntable.goButton.setScaleY(0.80f);
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            turntable.goButton.setScaleX(1.0f);
            turntable.goButton.setScaleY(1.0f);
        }
        return false;
    }
}
