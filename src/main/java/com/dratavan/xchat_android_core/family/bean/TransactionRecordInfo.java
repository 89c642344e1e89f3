package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One row of a family currency bill: who, what, the amount and when.
 */
@Data
public class TransactionRecordInfo implements Serializable {
    private long uid;
    private String avatar;
    private String title;
    private String desc;
    private double data;
    private String moneyName;
    private String date;
    private int type;
}
