package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's treasure-box keys and gold after buying keys, and the price of one key.
 */
@Data
public class KeyInfo implements Serializable {
    private int keyNum;
    private double goldNum;
    private int keyPrice;
}
