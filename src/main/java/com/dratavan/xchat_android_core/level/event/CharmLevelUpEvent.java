package com.dratavan.xchat_android_core.level.event;

/**
 * The user's charm level went up; levelName is the new level.
 */
public class CharmLevelUpEvent {
    private final String levelName;

    public CharmLevelUpEvent(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelName() {
        return levelName;
    }
}
