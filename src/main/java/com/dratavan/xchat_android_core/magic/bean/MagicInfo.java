package com.dratavan.xchat_android_core.magic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * A magic gift: its price, its two animations (the flight to the target and the explosion) and
 * where it plays. Two MagicInfo are equal when they are the same magic, so a list can be searched
 * with a MagicInfo built from an id. On the magic wall, amount is how many the user received.
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(of = "magicId")
public class MagicInfo implements Serializable {
    @JSONField(name = "giftMagicId")
    @SerializedName("giftMagicId")
    private int magicId;
    private String name;
    private String icon;
    private int price;
    private int amount;
    @JSONField(name = "magicSvgUrl")
    @SerializedName("magicSvgUrl")
    private String pathAnim;
    @JSONField(name = "effectSvgUrl")
    @SerializedName("effectSvgUrl")
    private String explodeAnim;
    @JSONField(name = "playPosition")
    @SerializedName("playPosition")
    private int position;
    /** 0 a room magic, 1 a monster-hunting skill (shows its impact). */
    private int magicType;
    /** The damage a monster-hunting skill does. */
    private int impactValue;
    private boolean nobleMagic;

    public MagicInfo(int magicId) {
        this.magicId = magicId;
    }
}
