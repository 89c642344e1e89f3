/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

/** Names the member of a room that a manager action applies to. */
public class MemberOption implements Serializable {
    private final String roomId;
    private final String account;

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

}
