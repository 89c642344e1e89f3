package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * How a monster hunt ended: the monster, the hunter who did the most (luckyDog) and the rewards
 * of the asking user.
 */
@Data
public class MonsterHuntingResult implements Serializable {
    private MonsterProtocol.DataBean monster;
    private MonsterHunter luckyDog;
    private List<MonsterHuntingReward> awards;
}
