package com.dratavan.xchat_android_core.level.event;

/**
 * The user's online-time level went up; levelName is the new level.
 */
public class TimeUpEvent {
    private final String levelName;

    public TimeUpEvent(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }
}
