package com.dratavan.xchat_android_core.level.event;

/**
 * The user's wealth level went up; levelName is the new level.
 */
public class LevelUpEvent {
    private final String levelName;

    public LevelUpEvent(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }
}
