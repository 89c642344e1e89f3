package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One attack on a room's monster: who attacked with which skill, the damage, and the monster's
 * blood and ms left after it. sequence orders the attacks of a monster.
 */
@Data
public class MonsterAttackInfo implements Serializable {
    private String uid;
    private int monsterId;
    private long roomUid;
    private String magicIcon;
    private int impactValue;
    private String monsterRemainBlood;
    private String remainMills;
    private int sequence;
}
