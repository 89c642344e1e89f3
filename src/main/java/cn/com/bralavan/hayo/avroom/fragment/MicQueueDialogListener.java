/*
 * Handles the three actions of the mic queue dialog for the fragment reached through
 * BottomActionListener. Invite opens the share dialog, cancel asks for confirmation through
 * QueueCancelConfirm, and join applies for the queue and feeds the returned list back into the
 * dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.dialog.MicQueueDialog;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;

class MicQueueDialogListener implements MicQueueDialog.OnQueueActionListener {
    final AvRoomGameFragment.BottomActionListener host;

    MicQueueDialogListener(AvRoomGameFragment.BottomActionListener host) {
        this.host = host;
    }

    @Override
    public void onInviteToMic(MicQueueDialog dialog) {
        host.owner.parentHost.showShareDialog();
    }

    @Override
    public void onCancelQueue(MicQueueDialog dialog) {
        // The cancel request itself is sent only from QueueCancelConfirm.onOk, once the user
        // confirms.
        host.owner.getDialogManager().showOkCancelDialog(host.owner.getString(R.string.cancel_sign_up_will_rearrange_wheat), true, new QueueCancelConfirm(this, dialog));
    }

    @Override
    public void onJoinQueue(MicQueueDialog dialog) {
        // A user already on a mic gets a toast and no request is sent.
        if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
            host.owner.toast(host.owner.getString(R.string.is_in_mic_do_not_need_sign_up));
            return;
        }
        // The room uid and user uid are read from the global singletons at click time, not taken
        // from the dialog.
        MicQueueModel.get().applyForQueuing(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid())
                .subscribe(new QueueApplyObserver(this, dialog));
    }
}
