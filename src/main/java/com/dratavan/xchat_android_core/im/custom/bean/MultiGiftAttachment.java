/*
 * Carries one gift sent to a list of target uids as a custom attachment. packData copies the held
 * MultiGiftReceiveInfo under fixed keys and copies the target uids into a JSONArray one by one.
 * parseData builds a new MultiGiftReceiveInfo from the same keys, turns the array back into a List
 * of Long, and decodes the "gift" object with Gson.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;

import java.util.ArrayList;
import java.util.List;

public class MultiGiftAttachment extends CustomAttachment {
    private MultiGiftReceiveInfo multiGiftReceiveInfo;

    public MultiGiftAttachment(int first, int second) {
        super(first, second);
    }

    public MultiGiftReceiveInfo getMultiGiftReceiveInfo() {
        return multiGiftReceiveInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", multiGiftReceiveInfo.getUid());
        object.put("giftId", multiGiftReceiveInfo.getGiftId());
        object.put("avatar", multiGiftReceiveInfo.getAvatar());
        object.put("nick", multiGiftReceiveInfo.getNick());
        object.put("giftNum", multiGiftReceiveInfo.getGiftNum());
        object.put("gift", multiGiftReceiveInfo.getGift());
        JSONArray jsonArray = new JSONArray();
        // Uids are appended in list order, so index i in the array matches index i in
        // getTargetUids. An empty list gives an empty array.
        for (int i = 0; i < multiGiftReceiveInfo.getTargetUids().size(); ++i) {
            jsonArray.add(multiGiftReceiveInfo.getTargetUids().get(i));
        }

        object.put("targetUids", jsonArray);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        multiGiftReceiveInfo = new MultiGiftReceiveInfo();
        multiGiftReceiveInfo.setUid(data.getLong("uid"));
        multiGiftReceiveInfo.setGiftId(data.getInteger("giftId"));
        multiGiftReceiveInfo.setAvatar(data.getString("avatar"));
        multiGiftReceiveInfo.setNick(data.getString("nick"));
        // getIntValue falls back to 0 when giftNum is absent.
        multiGiftReceiveInfo.setGiftNum(data.getIntValue("giftNum"));
        JSONArray jsonArray = data.getJSONArray("targetUids");
        List<Long> list = new ArrayList<>();
        // jsonArray.getLong converts each element to Long, so [101, "202"] becomes [101L, 202L].
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(jsonArray.getLong(i));
        }
        multiGiftReceiveInfo.setTargetUids(list);
        data.getJSONObject("gift").toJSONString();
        // Gson binds the gift object's keys by field name onto a new GiftInfo.
        GiftInfo gift = new Gson().fromJson(data.getJSONObject("gift").toJSONString(), GiftInfo.class);
        multiGiftReceiveInfo.setGift(gift);

    }

    public void setMultiGiftAttachment(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        this.multiGiftReceiveInfo = multiGiftReceiveInfo;
    }
}
