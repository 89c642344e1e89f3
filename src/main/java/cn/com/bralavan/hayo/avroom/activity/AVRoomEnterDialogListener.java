/*
 * Handles the two buttons of a room-entry dialog. Confirm dismisses the dialog and starts
 * AVRoomActivity again with the same intent and the password flag set to false. Cancel only
 * dismisses the dialog and leaves the current screen as it is.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.content.Context;
import android.content.Intent;

import cn.com.bralavan.hayo.avroom.fragment.AVRoomDialog;

final class AVRoomEnterDialogListener implements AVRoomDialog.AVRoomDialogCallback {

    final AVRoomDialog dialog;

    final Context context;

    final Intent intent;

    AVRoomEnterDialogListener(AVRoomDialog dialog, Context context, Intent intent) {
        this.dialog = dialog;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        AVRoomActivity.startWithPwdFlag(context, intent, false);
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
