/*
 * Confirm handler for the dialog shown before leaving an audio room. On OK it cancels any running
 * game, clears the roomNoDestory flag in AvRoomDataManager and finishes the activity. Cancel does
 * nothing, and dismiss is forwarded to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

class AvRoomExitDialogListener implements DialogManager.DialogCallback {
    final AVRoomActivity activity;

    AvRoomExitDialogListener(AVRoomActivity aVRoomActivity) {
        this.activity = aVRoomActivity;
    }

    @Override
    public void onOk() {
        this.activity.cancelGameIfNeeded();
        ImGameMode.get().exitCancelGame(true);
        AvRoomDataManager.get().roomNoDestory = false;
        this.activity.finish();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
