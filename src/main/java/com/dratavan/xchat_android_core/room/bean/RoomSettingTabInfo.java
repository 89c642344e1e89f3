package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A room tag (label) the owner can choose.
 */
@Data
public class RoomSettingTabInfo implements Serializable {
    private int id;
    private String name;
    private String pict;
}
