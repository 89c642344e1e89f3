package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A gift from one user to several, shown as one effect per receiver: only the receivers' uids
 * travel.
 */
@Data
public class MultiGiftReceiveInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int giftId;
    private int giftNum;
    private GiftInfo gift;
    private List<Long> targetUids;
}
