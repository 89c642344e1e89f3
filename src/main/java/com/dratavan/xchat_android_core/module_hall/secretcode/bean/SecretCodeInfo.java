package com.dratavan.xchat_android_core.module_hall.secretcode.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's secret code of the hall (an emoji text to share): when it expires, the text to share,
 * and when it was read (uid, saveTime) on this device.
 */
@Data
public class SecretCodeInfo implements Serializable {
    private long uid;
    private long saveTime;
    private String emojiCode;
    private long expireDate;
    private String expireDateStr;
    private String shareContent;
}
