package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.auction.bean.AuctionInfo;

/**
 * An auction in a room (type 1): the lot and its bids. The payload is the AuctionInfo itself, with
 * its field names as the keys.
 */
public class AuctionAttachment extends CustomAttachment {
    private AuctionInfo auctionInfo;

    public AuctionAttachment(int first, int second) {
        super(first, second);
    }

    public AuctionInfo getAuctionInfo() {
        return auctionInfo;
    }

    public void setAuctionInfo(AuctionInfo auctionInfo) {
        this.auctionInfo = auctionInfo;
    }

    @Override
    protected JSONObject packData() {
        return auctionInfo == null ? null : (JSONObject) JSON.toJSON(auctionInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        auctionInfo = JSON.parseObject(data.toJSONString(), AuctionInfo.class);
    }
}
