/*
 * Lombok data holder for a room broadcast, carrying room uid, egg level, erbanNo and message time.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

import lombok.Data;

@Data
public class MagicBangBroadcastInfo {
    private long roomUid;
    private int eggLevel;
    private long erbanNo;
    private long messTime;
}
