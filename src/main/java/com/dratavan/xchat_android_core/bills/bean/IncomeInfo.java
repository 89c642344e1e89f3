package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An income record: a gift received, a paid chat (gold spent by one side, diamonds earned by the
 * other) or a withdrawal (diamonds turned into money).
 */
@Data
public class IncomeInfo implements Serializable {
    private long uid;
    private String userNick;
    private String userAvatar;
    private String targetNick;
    private String targetAvatar;
    private String giftName;
    private String giftPic;
    private int giftNum;
    private long goldNum;
    private double diamondNum;
    private double money;
    private long recordTime;
}
