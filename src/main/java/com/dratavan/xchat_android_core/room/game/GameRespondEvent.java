package com.dratavan.xchat_android_core.room.game;

import com.dratavan.xchat_android_core.im.game.ImGameInfo;

/**
 * Somebody answered a game invitation of the room (second 371 accepted, 372 expired): the game
 * and who answered.
 */
public class GameRespondEvent {
    public final ImGameInfo imGameInfo;
    public final int second;
    public final String fromAcount;

    public GameRespondEvent(ImGameInfo imGameInfo, int second, String fromAcount) {
        this.imGameInfo = imGameInfo;
        this.second = second;
        this.fromAcount = fromAcount;
    }
}
