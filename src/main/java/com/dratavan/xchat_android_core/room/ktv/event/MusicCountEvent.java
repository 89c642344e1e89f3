package com.dratavan.xchat_android_core.room.ktv.event;

/**
 * How many songs are chosen in the room's KTV now.
 */
public class MusicCountEvent {
    private final int count;

    public MusicCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
