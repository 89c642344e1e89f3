/*
 * Handles the actions of the PK mic queue dialog for the game fragment. Joining is refused with a
 * toast when the current user is already on a mic; otherwise the result of joining the queue
 * updates the dialog through PkQueueJoinObserver. Leaving first asks for confirmation, and
 * PkLeaveConfirmListener does the leave on OK. Closing dismisses the dialog before showing the
 * parent host's share dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialogView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;

class PkJoinDialogListener implements MicQueueDialogView.QueueActionListener {
    final AvRoomGameFragment fragment;

    PkJoinDialogListener(AvRoomGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJoin(MicQueueDialogView dialog, int micPosition) {
        long uid = AuthModel.get().getCurrentUid();
        boolean isOnMic = AvRoomDataManager.get().isOnMic(uid);
        if (isOnMic) {
            this.fragment.toast(this.fragment.getString(R.string.is_in_mic_do_not_need_sign_up));
            return;
        }
        PkModel.get().joinPKMicQueue(micPosition).subscribe(
                new PkQueueJoinObserver(this, dialog));
    }

    @Override
    public void onClose(MicQueueDialogView dialog) {
        dialog.dismiss();
        // parentHost may be null, in which case the dialog just closes.
        ChatRoomGameFragment parent = this.fragment.parentHost;
        if (parent != null) parent.showShareDialog();
    }

    @Override
    public void onLeave(MicQueueDialogView dialog) {
        this.fragment.getDialogManager().showOkCancelDialog(
                this.fragment.getString(R.string.cancel_sign_up_will_rearrange_wheat), true,
                new PkLeaveConfirmListener(this, dialog));
    }
}
