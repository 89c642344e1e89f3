/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

/** A snapshot of a chat room: its id, online count and extension. */
public class ChatRoomInfo implements Serializable {
    private final String roomId;
    private final int onlineUserCount;
    private final Map<String, Object> extension;

    public ChatRoomInfo(String roomId, int onlineUserCount, Map<String, Object> extension) {
        this.roomId = roomId;
        this.onlineUserCount = onlineUserCount;
        this.extension = extension;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
