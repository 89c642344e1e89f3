package com.dratavan.xchat_android_core.radish.signin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A line of the sign-in pool's winners: who and how much gold.
 */
@Data
public class DrawNoticeInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String nick;
    private long goldNum;
}
