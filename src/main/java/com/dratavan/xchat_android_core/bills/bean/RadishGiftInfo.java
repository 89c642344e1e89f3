package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A radish gift record: the gift, how many, the line that describes it and the amount with its
 * currency as the server words them.
 */
@Data
public class RadishGiftInfo implements Serializable {
    private long giftId;
    private String giftName;
    private String giftPicUrl;
    private int giftNum;
    private String describeStr;
    private String amountStr;
    private String currencyStr;
    private long createTime;
}
