package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/**
 * The two players of a game page, left and right.
 */
@Data
public class GameUidInfo implements Serializable {
    private long uidLeft;
    private long uidRight;
}
