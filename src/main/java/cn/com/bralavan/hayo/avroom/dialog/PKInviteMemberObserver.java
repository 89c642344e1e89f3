package cn.com.bralavan.hayo.avroom.dialog;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class PKInviteMemberObserver extends BeanObserver<ChatRoomMember> {
    final PKMicQueueItemClickListener parent;
    final PKQueuingMicMemberInfo info;
    final int position;

    PKInviteMemberObserver(PKMicQueueItemClickListener pkMicQueueItemClickListener, PKQueuingMicMemberInfo pKQueuingMicMemberInfo, int i) {
        parent = pkMicQueueItemClickListener;
        info = pKQueuingMicMemberInfo;
        position = i;
    }

    @Override
    public void onSuccess(ChatRoomMember chatRoomMember) {
        parent.dialog.handleInviteOnMic(info, position);
    }

    @Override
    public void onErrorMsg(String msg) {
        parent.dialog.showToast(msg);
        // The inviting progress dialog was opened before the check began, so it has to be closed
        // here or it stays on screen.
        parent.dialog.inviteDialog.dismiss();
    }
}
