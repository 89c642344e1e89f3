package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The gift a mission is about.
 */
@Data
public class SimpleGiftVo implements Serializable {
    private int giftId;
    private String giftName;
    private String picUrl;
    private int giftNum;
    private long goldPrice;
}
