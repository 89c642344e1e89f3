package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The gold group gift: the least gold one may give and the gold the user has, both as the server
 * writes them (numbers in text).
 */
@Data
public class GoldGiftNumBean implements Serializable {
    private String minGold;
    private String userGold;
}
