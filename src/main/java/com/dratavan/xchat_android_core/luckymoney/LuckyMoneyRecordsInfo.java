package com.dratavan.xchat_android_core.luckymoney;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A lucky money packet as its detail page shows it: the sender, the amount and who took what.
 */
@Data
public class LuckyMoneyRecordsInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private double amount;
    private int count;
    private String message;
    private List<LuckyMoneyUserInfo> records;
}
