/*
 * Carries a gift event: a GiftReceiveInfo giving the sender, the receiver, the gift and the count.
 * packData writes it as flat keys plus a nested giftInfo object. parseData rebuilds it from one of
 * two JSON layouts, chosen by the first/second pair. giftReceiveInfo has to be set before toJson
 * runs, because packData reads it directly.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;

public class GiftAttachment extends CustomAttachment {

    /**
     * Kept apart from the payload: only getUid and setUid touch it, and packData writes the uid
     * held by giftReceiveInfo instead.
     */
    private String uid;
    private GiftReceiveInfo giftReceiveInfo;

    public GiftAttachment(int first, int second) {
        super(first, second);
    }

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    @Override
    protected JSONObject packData() {
        // Each value is read from giftReceiveInfo with no null check; "giftInfo" holds the
        // GiftInfo object itself, which fastjson turns into nested JSON when the string is built.
        JSONObject data = new JSONObject();
        data.put("uid", giftReceiveInfo.getUid());
        data.put("giftId", giftReceiveInfo.getGiftId());
        data.put("avatar", giftReceiveInfo.getAvatar());
        data.put("nick", giftReceiveInfo.getNick());
        data.put("targetUid", giftReceiveInfo.getTargetUid());
        data.put("giftNum", giftReceiveInfo.getGiftNum());
        data.put("targetNick", giftReceiveInfo.getTargetNick());
        data.put("targetAvatar", giftReceiveInfo.getTargetAvatar());
        data.put("giftInfo", giftReceiveInfo.getGift());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // 42/421 uses sender/receiver field names and a flat gift description
        if (first == 42 && second == 421) {
            // The 42/421 layout has no sender uid key, so the uid of the rebuilt GiftReceiveInfo
            // stays unset; the gift is built from flat keys, and giftNum fills both
            // giftReceiveInfo's count and GiftInfo's count.
            giftReceiveInfo = new GiftReceiveInfo();
            // getInteger gives null for an absent key, while getIntValue on the giftNum line gives
            // 0.
            giftReceiveInfo.setGiftId(data.getInteger("giftId"));
            giftReceiveInfo.setAvatar(data.getString("sendUserAvatar"));
            giftReceiveInfo.setNick(data.getString("sendUserNick"));
            giftReceiveInfo.setTargetUid(data.getLong("recvUserUid"));
            giftReceiveInfo.setGiftNum(data.getIntValue("giftNum"));
            giftReceiveInfo.setTargetNick(data.getString("recvUserNick"));
            giftReceiveInfo.setTargetAvatar(data.getString("recvUserAvatar"));
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.setGiftUrl(data.getString("giftUrl"));
            giftInfo.setGiftName(data.getString("giftName"));
            giftInfo.setGiftId(data.getInteger("giftId"));
            giftInfo.setCount(data.getInteger("giftNum"));
            giftReceiveInfo.setGift(giftInfo);
        } else {
            // Uses the same key names packData writes, so JSON produced by this class parses back
            // through this branch.
            giftReceiveInfo = new GiftReceiveInfo();
            giftReceiveInfo.setUid(data.getLong("uid"));
            giftReceiveInfo.setGiftId(data.getInteger("giftId"));
            giftReceiveInfo.setAvatar(data.getString("avatar"));
            giftReceiveInfo.setNick(data.getString("nick"));
            giftReceiveInfo.setTargetUid(data.getLong("targetUid"));
            giftReceiveInfo.setGiftNum(data.getIntValue("giftNum"));
            giftReceiveInfo.setTargetNick(data.getString("targetNick"));
            giftReceiveInfo.setTargetAvatar(data.getString("targetAvatar"));
            JSONObject giftInfo = null;
            // "gift" wins when both keys are present; packData writes "giftInfo", so its own
            // output takes the second branch.
            if (data.containsKey("gift")) {
                giftInfo = data.getJSONObject("gift");
            } else if (data.containsKey("giftInfo")) {
                giftInfo = data.getJSONObject("giftInfo");
            }
            // The nested object is turned back into a string and parsed by Gson into GiftInfo,
            // matching keys to field names.
            GiftInfo gift = new Gson().fromJson(giftInfo.toJSONString(), GiftInfo.class);
            giftReceiveInfo.setGift(gift);
        }
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
