package com.dratavan.xchat_android_core.module_hall.income.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A gift a member received, with its price and count.
 */
@Data
public class IncomeGiftInfo implements Serializable {
    private long giftId;
    private String giftName;
    private String picUrl;
    private long goldPrice;
    private int giftNum;
}
