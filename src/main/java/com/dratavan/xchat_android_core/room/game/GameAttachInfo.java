package com.dratavan.xchat_android_core.room.game;

import java.io.Serializable;

import lombok.Data;

/**
 * The body of a room's game message (33): who (nick), the game and, for a result, the result.
 */
@Data
public class GameAttachInfo implements Serializable {
    public String nick;
    private GameInfo gameInfo;
    private GameResultInfo.ResultBean gameResultInfo;
}
