/*
 * Holds one wheel participant's identity and display data; Lombok's @Data generates its accessors,
 * equals and hashCode.
 */
package com.dratavan.xchat_android_core.room.luckywheel.bean;

import lombok.Data;

@Data
public class LuckyWheelMember {

    private long id;
    private long uid;
    private String nick;
    private String avatar;
    private boolean originator;
    private boolean isOriginator;

}
