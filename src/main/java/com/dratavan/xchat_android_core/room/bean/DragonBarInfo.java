package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The dragon balls the server drew for the user's dragon face: value holds the indexes of the
 * balls ("[0, 3, 5]"), isGen whether they form a dragon.
 */
@Data
public class DragonBarInfo implements Serializable {
    private String value;
    private boolean isGen;

    /** The server's name of the flag, as the callers read it. */
    public boolean isIsGen() {
        return isGen;
    }
}
