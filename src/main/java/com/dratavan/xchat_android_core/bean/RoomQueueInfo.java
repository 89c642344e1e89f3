package com.dratavan.xchat_android_core.bean;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

/**
 * One seat of the room's mic queue: the seat's state and the member sitting on it (null when the
 * seat is free), with the member's gender and PK group as the queue entry gave them.
 */
public class RoomQueueInfo {
    public RoomMicInfo mRoomMicInfo;
    public ChatRoomMember mChatRoomMember;
    public int gender;
    public int groupType;

    public RoomQueueInfo(RoomMicInfo roomMicInfo, ChatRoomMember chatRoomMember) {
        this.mRoomMicInfo = roomMicInfo;
        this.mChatRoomMember = chatRoomMember;
    }

    @Override
    public String toString() {
        return "RoomQueueInfo{mRoomMicInfo=" + mRoomMicInfo + ", mChatRoomMember="
                + (mChatRoomMember == null ? null : mChatRoomMember.getAccount())
                + ", gender=" + gender + ", groupType=" + groupType + '}';
    }
}
