package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A hunter of a monster and the damage they did (as text).
 */
@Data
public class MonsterHunter implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private long erbanNo;
    private String hurt;
}
