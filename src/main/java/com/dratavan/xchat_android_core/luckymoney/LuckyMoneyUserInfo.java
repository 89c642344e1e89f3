package com.dratavan.xchat_android_core.luckymoney;

import java.io.Serializable;

import lombok.Data;

/**
 * Someone who took from a lucky money packet: how much, when, and whether it was the most.
 */
@Data
public class LuckyMoneyUserInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private double amount;
    private long createTime;
    private boolean luckiest;
}
