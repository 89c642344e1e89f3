/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.constant;

/** What a notification message (a chat room event) reports. */
public enum NotificationType {
    undefined, ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberBlackAdd, ChatRoomMemberBlackRemove,
    ChatRoomMemberKicked, ChatRoomManagerAdd, ChatRoomManagerRemove, ChatRoomInfoUpdated, ChatRoomQueueChange,
    ChatRoomMyRoomRoleUpdated
}
