/*
 * Carries one queue member and its list position through the asynchronous room-membership check
 * started by MicQueueItemClickListener. On success it hands them to the dialog's inviteToMic; on
 * failure it shows the error text as a toast.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class InviteMemberObserver extends BeanObserver<ChatRoomMember> {
    final MicQueueItemClickListener parent;
    final QueuingMicMemeberInfo info;
    final int position;

    InviteMemberObserver(MicQueueItemClickListener micQueueItemClickListener, QueuingMicMemeberInfo queuingMicMemeberInfo, int i) {
        parent = micQueueItemClickListener;
        info = queuingMicMemeberInfo;
        position = i;
    }

    @Override
    public void onSuccess(ChatRoomMember chatRoomMember) {
        // The returned member object is not used. Only the stored info and position are passed on.
        parent.dialog.inviteToMic(info, position);
    }

    @Override
    public void onErrorMsg(String msg) {
        parent.dialog.showToast(msg);

    }
}
