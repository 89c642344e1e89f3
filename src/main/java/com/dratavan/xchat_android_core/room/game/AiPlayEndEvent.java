package com.dratavan.xchat_android_core.room.game;

/**
 * A game against a robot ended: the robot (aiUid) leaves its mic.
 */
public class AiPlayEndEvent {
    public final long aiUid;

    public AiPlayEndEvent(long aiUid) {
        this.aiUid = aiUid;
    }
}
