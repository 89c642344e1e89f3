/*
 * Carries one gift sent to several receivers as a custom IM attachment. packData copies the held
 * GiftMultiReceiverInfo into a JSON object under fixed keys, and parseData builds a new
 * GiftMultiReceiverInfo from those same keys. The receiver list is read back as typed GiftReceiver
 * objects. The gift details come from "gift", or from "giftInfo" when "gift" is missing. packData
 * reads the held info directly, so it must be set first, either through the setter or by
 * parseData.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;

import java.util.List;

public class GiftBatchAttachment extends CustomAttachment {
    private GiftMultiReceiverInfo giftMultiReceiverInfo;

    public GiftBatchAttachment(int first, int second) {
        super(first, second);
    }

    public GiftMultiReceiverInfo getGiftMultiReceiverInfo() {
        return giftMultiReceiverInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", giftMultiReceiverInfo.getUid());
        object.put("giftId", giftMultiReceiverInfo.getGiftId());
        object.put("avatar",    giftMultiReceiverInfo.getAvatar());
        object.put("nick",    giftMultiReceiverInfo.getNick());
        object.put("targetUsers",    giftMultiReceiverInfo.getTargetUsers());
        object.put("giftNum",    giftMultiReceiverInfo.getGiftNum());
        object.put("gift",    giftMultiReceiverInfo.getGift());
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        giftMultiReceiverInfo = new GiftMultiReceiverInfo();
        giftMultiReceiverInfo.setUid(data.getLong("uid"));
        giftMultiReceiverInfo.setGiftId(data.getInteger("giftId"));
        giftMultiReceiverInfo.setAvatar(data.getString("avatar"));
        giftMultiReceiverInfo.setNick(data.getString("nick"));

        // The anonymous TypeReference keeps the generic element type, so each array entry is bound
        // to a GiftReceiver instead of being left as a raw JSONObject.
        List<GiftReceiver> targetUsers = data.getObject("targetUsers", new TypeReference<List<GiftReceiver>>() {});
        giftMultiReceiverInfo.setTargetUsers(targetUsers);
        // getIntValue gives 0 when giftNum is absent, while the boxed getters above give null.
        giftMultiReceiverInfo.setGiftNum(data.getIntValue("giftNum"));

        // 礼物信息可能在 "gift" 或 "giftInfo" 字段中
        JSONObject giftObj = null;
        // "gift" takes precedence, so a payload that has both keys never reads "giftInfo".
        if (data.containsKey("gift")) {
            giftObj = data.getJSONObject("gift");
        } else if (data.containsKey("giftInfo")) {
            giftObj = data.getJSONObject("giftInfo");
        }
        // The chosen object is written back to a string and parsed as GiftInfo, so its keys bind
        // by name onto the bean.
        GiftInfo gift =  JSON.parseObject(giftObj.toJSONString(), GiftInfo.class);
        giftMultiReceiverInfo.setGift(gift);
    }

    public void setGiftMultiReceiverInfo(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        this.giftMultiReceiverInfo = giftMultiReceiverInfo;
    }
}
