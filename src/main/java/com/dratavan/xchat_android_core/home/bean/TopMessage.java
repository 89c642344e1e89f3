package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A headline of the discover page: who sent whom how many of which gift.
 */
@Data
public class TopMessage implements Serializable {
    private String sendName;
    private String receiveName;
    private String giftPic;
    private int giftNum;
}
