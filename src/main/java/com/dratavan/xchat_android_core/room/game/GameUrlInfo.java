package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/**
 * The game page to open: for the one who started the game, for the one who accepts it, and the url
 * a new round starts with.
 */
@Data
public class GameUrlInfo implements Serializable {
    private String url;
    private String gameUrl;
    private String receiveGameUrl;
}
