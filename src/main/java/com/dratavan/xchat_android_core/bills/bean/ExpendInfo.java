package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A spending record: a gift sent (gift, receiver, gold) or a charge (gold bought, shown price).
 */
@Data
public class ExpendInfo implements Serializable {
    private long uid;
    private String giftName;
    private String giftPic;
    private int giftNum;
    private String targetNick;
    private long goldNum;
    private String showStr;
    private long recordTime;
}
