package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One gift of the catalogue or of the user's backpack: its price and currency (consumeType 1 gold,
 * 2 radish, 3 gold group), its look (image, SVGA effect) and its marks (new, limited, noble only).
 * In the backpack, count is how many the user holds.
 */
@Data
public class GiftInfo implements Serializable {
    private int giftId;
    private String giftName;
    private String giftUrl;
    /** 1 normal, 2 special (listed by getGiftInfosByType). */
    private int giftType;
    private int goldPrice;
    private int consumeType;
    /** How many the backpack holds. */
    private int count;
    /** 1: the gift plays a sound. */
    private int giftIsSound;
    private boolean hasEffect;
    private boolean hasLatest;
    private boolean hasTimeLimit;
    private boolean hasVggPic;
    private String vggUrl;
    private boolean nobleGift;
    /** The noble level a noble gift needs. */
    private int level;
    /** The gift may carry a message. */
    private boolean sendMsg;
}
