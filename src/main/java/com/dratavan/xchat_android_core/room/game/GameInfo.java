package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/**
 * A game of the game center: its name and pictures, its tag, and how many times the user won it
 * (first: the user never played it).
 */
@Data
public class GameInfo implements Serializable {
    private String gameId;
    private String gameName;
    private String gameIcon;
    private String gamePicture;
    private String tagIcon;
    private String gameUrl;
    /** The channel of a game sent in a message: who joins or watches it asks for this channel. */
    private String gameChannel;
    private int winCount;
    private boolean first;
}
