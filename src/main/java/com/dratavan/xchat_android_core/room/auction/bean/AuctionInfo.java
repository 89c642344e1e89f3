package com.dratavan.xchat_android_core.room.auction.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * An auction of a room: the user auctioned (auctUid), the bidder now ahead (curMaxUid, 0 none) and
 * the bids, highest first.
 */
@Data
public class AuctionInfo implements Serializable {
    private String auctId;
    private long auctUid;
    private long curMaxUid;
    private List<Rival> rivals;

    /**
     * A bid: who and how much gold.
     */
    @Data
    public static class Rival implements Serializable {
        private long uid;
        private long auctMoney;
    }
}
