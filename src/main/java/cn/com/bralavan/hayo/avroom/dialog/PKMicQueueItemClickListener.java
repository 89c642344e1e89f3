package cn.com.bralavan.hayo.avroom.dialog;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.PKMicQueueAdapter;
import cn.com.bralavan.hayo.ui.widget.dialog.LoadingDialog;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;

class PKMicQueueItemClickListener implements PKMicQueueAdapter.PKMicQueueListener {
    final MicQueueDialogView dialog;

    PKMicQueueItemClickListener(MicQueueDialogView micQueueDialogView) {
        dialog = micQueueDialogView;
    }

    @Override
    public void onPKMicOptionClick(final PKQueuingMicMemberInfo pKQueuingMicMemberInfo, final int i) {
        long uid = pKQueuingMicMemberInfo.getUid();
        if (AvRoomDataManager.get().isOnMic(pKQueuingMicMemberInfo.getUid())) {
            dialog.showToast(dialog.getContext().getString(R.string.ta_already_on_the_wheat));
        } else if (!dialog.canJoinGroup(pKQueuingMicMemberInfo.getGroupType())) {
            dialog.showToast(dialog.getContext().getString(R.string.team_cannot_exceed_4_people));
        } else {
            // The progress dialog and the invitee's uid are stored on the dialog before the lookup
            // starts, so later callbacks working through the dialog can close the progress dialog
            // and read the uid.
            LoadingDialog loadingDialog = new LoadingDialog(dialog.getContext(), dialog.getContext().getString(R.string.inviting));
            loadingDialog.showProgress();
            dialog.inviteDialog = loadingDialog;
            dialog.invitedUid = String.valueOf(pKQueuingMicMemberInfo.getUid());
            AvRoomDataManager.get().checkMemberInRoomById(uid).subscribe(new PKInviteMemberObserver(this, pKQueuingMicMemberInfo, i));
        }
    }
}
