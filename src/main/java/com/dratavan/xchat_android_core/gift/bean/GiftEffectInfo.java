package com.dratavan.xchat_android_core.gift.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * What the big gift effect shows: the sender, the gift and its count, and the receivers;
 * giftReceiveType says how they received it (1 one user, 2 the whole mic, 3 several users).
 */
@Data
public class GiftEffectInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int giftId;
    private int giftNum;
    private GiftInfo gift;
    private List<GiftReceiver> targetUsers;
    private int giftReceiveType;
}
