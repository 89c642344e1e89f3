package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One currency record of a group: who, what, the amount and when.
 */
@Data
public class TeamTransactionRecordInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private String title;
    private double amount;
    private long createTime;
}
