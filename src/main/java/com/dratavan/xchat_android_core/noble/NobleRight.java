package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;

import lombok.Data;

/**
 * What one noble level (id) entitles to: its name and each privilege it has.
 */
@Data
public class NobleRight implements Serializable {
    private int id;
    private String name;
    private boolean chatBubble;
    private boolean enterNotice;
    private boolean micDecorate;
    private boolean micHalo;
    private boolean openEffect;
    /** Cannot be kicked out of rooms. */
    private boolean prevent;
    private boolean roomMedal;
    private boolean screenMedal;
    private boolean userMedal;
}
