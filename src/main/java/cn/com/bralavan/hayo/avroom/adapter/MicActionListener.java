/*
 * Callbacks that a mic seat list raises for seat clicks, long clicks, list changes and member
 * selection.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public interface MicActionListener {

    void onUserClick(int position);

    void onMicLongClick(int position);

    void onListChanged();

    void onMemberSelected(int index, ChatRoomMember member);
}
