package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One receiver of a gift sent to several users.
 */
@Data
public class GiftReceiver implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
}
