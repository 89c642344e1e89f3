package com.dratavan.xchat_android_core.monsterhunting.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A reward of a monster hunt: a product (prodType as text: gold, a car, a headwear, ...), its value
 * and for how many days it lasts.
 */
@Data
public class MonsterHuntingReward implements Serializable {
    private String prodType;
    private String prodName;
    private String prodImage;
    private String prodValue;
    private int expireDays;
}
