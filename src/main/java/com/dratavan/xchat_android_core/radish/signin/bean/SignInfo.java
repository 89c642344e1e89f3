/*
 * Lombok data holder for one sign-in entry, with its gold, experience, day and flags.
 */
package com.dratavan.xchat_android_core.radish.signin.bean;

import lombok.Data;

@Data
public class SignInfo {
    /**
     * 签到获得金币数量
     */
    private long signGoldNum;
    private long signExp;

    private String day = "";
    /**
     * For a boolean named isBig, Lombok generates isBig() and setBig(), not isIsBig().
     */
    private boolean isBig = false;
    private int state = 0;
    private int weekIndex;
    private boolean signFlag;
    private boolean supFlag;

}
