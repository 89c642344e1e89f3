package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A reward for a count of sign-in days, and whether it was taken.
 */
@Data
public class RewardNoticeInfo implements Serializable {
    private long signRewardConfigId;
    private String signRewardName;
    private String icon;
    private int signDays;
    private boolean receive;

    public boolean getReceive() {
        return receive;
    }
}
