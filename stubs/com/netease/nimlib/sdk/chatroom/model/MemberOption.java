/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

/** Names the member of a room that a manager action applies to. */
public class MemberOption implements Serializable {
    private final String roomId;
    private final String account;
    private Map<String, Object> notifyExtension;

    public MemberOption(String roomId, String account) {
        this.roomId = roomId;
        this.account = account;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    public Map<String, Object> getNotifyExtension() {
        return notifyExtension;
    }

    public void setNotifyExtension(Map<String, Object> notifyExtension) {
        this.notifyExtension = notifyExtension;
    }
}
