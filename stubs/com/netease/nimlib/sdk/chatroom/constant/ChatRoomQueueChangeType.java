/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.chatroom.constant;

/** What happened to a room queue: a key set (OFFER), taken (POLL), or the queue dropped (DROP). */
public enum ChatRoomQueueChangeType {
    undefined, OFFER, POLL, DROP
}
