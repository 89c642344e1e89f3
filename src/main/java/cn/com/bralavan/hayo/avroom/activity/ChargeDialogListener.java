/*
 * When the user presses OK in the dialog, this opens the charge screen from the given room
 * activity. Every other callback keeps the adapter's default behaviour.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class ChargeDialogListener extends DialogManager.DialogCallbackAdapter {

    final AVRoomActivity activity;

    ChargeDialogListener(AVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        ChargeActivity.start(activity);
    }
}
