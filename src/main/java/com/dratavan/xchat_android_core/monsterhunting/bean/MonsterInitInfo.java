package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A monster of the hunt as the start-up info lists it.
 */
@Data
public class MonsterInitInfo implements Serializable {
    private int monsterId;
    private String monsterName;
    private String monsterImg;
}
