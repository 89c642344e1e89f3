/*
 * Confirm callback for leaving the PK mic queue. On OK it leaves the queue and lets
 * PkQueueLeaveObserver update the dialog with the new queue. Cancel does nothing, and dismiss is
 * forwarded to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialogView;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.pk.model.PkModel;

class PkLeaveConfirmListener implements DialogManager.DialogCallback {
    /**
     * Holds the PkJoinDialogListener that opened the confirmation; PkQueueLeaveObserver reaches
     * the game fragment through it to show toasts.
     */
    final PkJoinDialogListener fragment;
    final MicQueueDialogView dialog;

    PkLeaveConfirmListener(PkJoinDialogListener fragment, MicQueueDialogView dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        PkModel.get().leavePKMicQueue().subscribe(new PkQueueLeaveObserver(this));
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
    }
}
