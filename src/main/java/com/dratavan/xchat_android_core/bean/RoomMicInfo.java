package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

/**
 * The state of one mic seat of a room: its position, whether it is locked (only the owner and
 * admins may take it) and whether it is muted. The room's mic list comes from the server as JSON
 * with these names.
 */
public class RoomMicInfo implements Serializable {
    private int position;
    private boolean micLock;
    private boolean micMute;

    public RoomMicInfo() {
    }

    public RoomMicInfo(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isMicLock() {
        return micLock;
    }

    public void setMicLock(boolean micLock) {
        this.micLock = micLock;
    }

    public boolean isMicMute() {
        return micMute;
    }

    public void setMicMute(boolean micMute) {
        this.micMute = micMute;
    }

    @Override
    public String toString() {
        return "RoomMicInfo{position=" + position + ", micLock=" + micLock + ", micMute=" + micMute + '}';
    }
}
