package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user's record in one game: its picture and how often the user won; first marks the game the
 * user wins most.
 */
@Data
public class UserGameInfo implements Serializable {
    private String gameId;
    private String gameName;
    private String gamePicture;
    private int winCount;
    private boolean first;
}
