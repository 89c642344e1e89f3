package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One currency record of a group this week: who, what, where it came from (desc), the amount
 * (data, negative when spent) in the family currency (moneyName) and when (date).
 */
@Data
public class TeamTransactionRecordInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private String title;
    private String desc;
    private double data;
    private String moneyName;
    private String date;
}
