package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A red packet record: its kind as text, the amount and when it happened.
 */
@Data
public class RedBagInfo implements Serializable {
    private int type;
    private String typeStr;
    private double packetNum;
    private long createTime;
}
