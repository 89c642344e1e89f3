package com.dratavan.xchat_android_core.room.pk.event;

/**
 * A second of the PK passed: the ms left.
 */
public class PKTimeTickEvent {
    private final long millisUntilFinished;

    public PKTimeTickEvent(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }
}
