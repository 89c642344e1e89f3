package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;

/**
 * A lucky money packet sent to a group (21/211). The payload holds the sender's uid and the
 * LuckyMoneyInfo under "luckyMoneyInfo".
 */
public class LuckyMoneyAttachment extends CustomAttachment {
    /** The sender's uid, sent beside the bean. */
    private String uid;
    private LuckyMoneyInfo luckyMoneyInfo;

    public LuckyMoneyAttachment() {
        super(21, 211);
    }

    public LuckyMoneyInfo getLuckyMoneyInfo() {
        return luckyMoneyInfo;
    }

    public void setLuckyMoneyInfo(LuckyMoneyInfo luckyMoneyInfo) {
        this.luckyMoneyInfo = luckyMoneyInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("luckyMoneyInfo", luckyMoneyInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject bean = data.getJSONObject("luckyMoneyInfo");
        luckyMoneyInfo = bean == null ? null : JSON.parseObject(bean.toJSONString(), LuckyMoneyInfo.class);
        uid = data.getString("uid");
    }
}
