package com.dratavan.xchat_android_core.guessgame.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A finger-guessing challenge of a room: who challenged (uid, name) with which fist and which
 * prize (fgpId, prizeNum of it, picPath its picture), who took it up (pkUid, pkName) with which
 * fist, and how it ended (resultType). fgpkId names the challenge.
 */
@Data
public class GuessGamePkMsg implements Serializable {
    private long fgpkId;
    private long uid;
    private String name;
    /** The challenger's fist: 1 rock, 2 scissors, 3 paper. */
    private int challengeFistType;
    private long pkUid;
    private String pkName;
    private int pkFistType;
    private int fgpId;
    private int prizeNum;
    private String picPath;
    /** 1 the challenger won, 2 the other won, 3 a draw. */
    private int resultType;
}
