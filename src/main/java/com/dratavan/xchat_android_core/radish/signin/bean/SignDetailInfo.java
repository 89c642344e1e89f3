package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's sign-in state: signed today (isSign 1), whether the gold pool share was drawn
 * (isDrawGold 2 drawn) and how much, the pool, the days signed and the next reward.
 */
@Data
public class SignDetailInfo implements Serializable {
    private int isSign;
    private int isDrawGold;
    private long drawGoldNum;
    private long showGoldNum;
    private String showText;
    private int totalDay;
    private int todaySignDay;
    private String drawGoldDate;
    private String signPrizeName;
    private boolean signRemind;
    private boolean needSignDialog;

    public boolean getSignRemind() {
        return signRemind;
    }

    /**
     * Signed in today.
     */
    public boolean isSign() {
        return isSign == 1;
    }
}
