package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.activity.bean.LotteryInfo;

/**
 * A lottery notice (type 13). The payload keys are the field names; the lottery's are those of
 * LotteryInfo (lostUser, claimedAward).
 */
public class LotteryAttachment extends CustomAttachment {
    public String msg;
    public LotteryInfo lottery;

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msg", msg);
        if (lottery != null) {
            data.putAll((JSONObject) JSON.toJSON(lottery));
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        msg = data.getString("msg");
        lottery = data.toJavaObject(LotteryInfo.class);
    }
}
