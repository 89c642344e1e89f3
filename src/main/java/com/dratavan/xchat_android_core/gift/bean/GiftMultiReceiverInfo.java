package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A gift from one user to several (targetUsers), each getting giftNum: the answer of a batch send
 * and the body of the batch gift message.
 */
@Data
public class GiftMultiReceiverInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int giftId;
    private int giftNum;
    private GiftInfo gift;
    private List<GiftReceiver> targetUsers;
}
