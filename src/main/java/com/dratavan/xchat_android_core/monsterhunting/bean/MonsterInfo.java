package com.dratavan.xchat_android_core.monsterhunting.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The monster of a room, with what the hunting screen needs: its name, its blood and its
 * animations (appearing, standing, attacked, defeated), and the seconds until it escapes.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MonsterInfo extends MonsterProtocol.DataBean {
    private String monsterName;
    private int totalBlood;
    private int remainBlood;
    private long beforeDisappearSeconds;
    private String appearSvg;
    private String normalSvg;
    private String attackSvg;
    private String defeatSvg;
}
