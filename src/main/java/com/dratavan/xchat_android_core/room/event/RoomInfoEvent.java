package com.dratavan.xchat_android_core.room.event;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * A room's info was read from the server: for which purpose (type, 0 the plain read) and the room.
 */
public class RoomInfoEvent {
    private final int type;
    private final RoomInfo roomInfo;

    public RoomInfoEvent(int type, RoomInfo roomInfo) {
        this.type = type;
        this.roomInfo = roomInfo;
    }

    public int getType() {
        return type;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }
}
