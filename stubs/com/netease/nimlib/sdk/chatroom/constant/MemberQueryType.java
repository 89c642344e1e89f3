/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.chatroom.constant;

/**
 * Which members fetchRoomMembers lists: NORMAL the fixed members (creator, admins, normal members,
 * limited ones: muted or blacklisted), online or not, ONLINE_NORMAL those of them who are online,
 * GUEST the online guests.
 */
public enum MemberQueryType {
    NORMAL, ONLINE_NORMAL, GUEST
}
