package com.dratavan.xchat_android_core.room.ktv.event;

/**
 * The singer's video arrived: the voice engine's uid of the user whose video to show.
 */
public class RemoteVideoEvent {
    private final int uid;

    public RemoteVideoEvent(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }
}
