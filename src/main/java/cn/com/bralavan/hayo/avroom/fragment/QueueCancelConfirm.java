/*
 * Confirmation callback for leaving the mic queue. OK sends a cancel request for the current user
 * in the current room. The result then flows through CancelQueueObserver back into the same
 * MicQueueDialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialog;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;

class QueueCancelConfirm implements DialogManager.DialogCallback {
    /**
     * CancelQueueObserver reads parent and dialog directly, so both stay package-visible.
     */
    final MicQueueDialogListener parent;

    final MicQueueDialog dialog;

    QueueCancelConfirm(MicQueueDialogListener parent, MicQueueDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        // The ids are read at confirmation time, not when the dialog was opened.
        MicQueueModel.get().cancelApplyForQueuing(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid())
                .subscribe(new CancelQueueObserver(this));
    }

    /**
     * Cancel sends nothing and, unlike dismiss, does not call DialogCallbackUtil.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
