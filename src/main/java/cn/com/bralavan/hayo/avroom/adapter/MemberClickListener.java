/*
 * Row click handler created on each bind by RoomInviteAdapter. It forwards its member to the
 * adapter's memberClickListener, read at click time, and does nothing when that listener is null.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

class MemberClickListener implements View.OnClickListener {
    final RoomInviteAdapter adapter;
    final ChatRoomMember member;

    MemberClickListener(RoomInviteAdapter adapter, ChatRoomMember member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (adapter.memberClickListener != null) {
            adapter.memberClickListener.onMemberClick(member);
        }
    }
}
