package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A radish wallet record: what happened, when, and the change as the server words it.
 */
@Data
public class RadishRecordInfo implements Serializable {
    private String describeStr;
    private String amountStr;
    private long createTime;
}
