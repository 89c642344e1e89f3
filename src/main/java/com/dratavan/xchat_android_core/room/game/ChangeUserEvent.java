package com.dratavan.xchat_android_core.room.game;

/**
 * After a game, the user asked for another opponent for the same game.
 */
public class ChangeUserEvent {
    public final GameInfo gameInfo;

    public ChangeUserEvent(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
