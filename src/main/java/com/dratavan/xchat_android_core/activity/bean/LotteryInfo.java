package com.dratavan.xchat_android_core.activity.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's state in the lottery activity: whether the user is a returning (lost) user it is
 * offered to, and whether the prize was already claimed.
 */
@Data
public class LotteryInfo implements Serializable {
    private boolean lostUser;
    private boolean claimedAward;
}
