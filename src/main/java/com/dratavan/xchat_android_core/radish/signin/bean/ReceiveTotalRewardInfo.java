package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A reward taken for a count of sign-in days: its picture, text and number.
 */
@Data
public class ReceiveTotalRewardInfo implements Serializable {
    private String prizeName;
    private String prizePic;
    private String showText;
    private int signDays;
    private String prizeDays;
    private int num;
}
