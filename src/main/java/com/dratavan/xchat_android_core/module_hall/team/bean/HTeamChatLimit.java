package com.dratavan.xchat_android_core.module_hall.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * How many chat groups a hall may have (public, private) and members a group.
 */
@Data
public class HTeamChatLimit implements Serializable {
    private int publicMax;
    private int privateMax;
    private int memberMax;
}
