package com.dratavan.xchat_android_core.im.game;

import com.dratavan.xchat_android_core.room.game.GameInfo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A game invitation sent in a chat (the message uuId): the game, who started it and when, how
 * long it waits (time, seconds), its state (1 waiting, 2 accepted, 3 ended or cancelled), who
 * accepted, and the inviter's game page.
 */
@Data
@Accessors(chain = true)
public class ImGameInfo implements Serializable {
    private String uuId;
    private long startUid;
    private String nick;
    private GameInfo gameInfo;
    private long startTime;
    private int time;
    private int status;
    private long acceptUid;
    private String gameUrl;
}
