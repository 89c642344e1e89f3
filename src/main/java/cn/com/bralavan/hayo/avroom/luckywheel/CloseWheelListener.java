/*
 * Dialog callback that, on confirm, asks the lucky wheel model to close the wheel of the
 * activity's current version and then finishes the activity.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.luckywheel.LuckyWheelModel;

class CloseWheelListener extends DialogManager.DialogCallbackAdapter {
    final LuckyWheelActivity activity;

    CloseWheelListener(LuckyWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        // The close request is started without waiting for its outcome, so the activity finishes
        // right away whatever the server answers.
        LuckyWheelModel.get().closeLuckyWheel(activity.wheelVersion)
                .subscribe();

        activity.finish();
    }
}
