/*
 * Carries a LuckyWheelSummary in a custom attachment, writing it with fastjson and reading it with
 * Gson. packData serializes the summary and parses the text back into a JSONObject. parseData lets
 * the base class handle the data first, logs it, then maps the JSON text onto a new
 * LuckyWheelSummary.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelSummary;

public class LuckyWheelMembersAttachment extends CustomAttachment {
    private LuckyWheelSummary luckyWheelSummary ;

    public LuckyWheelMembersAttachment(int first, int second) {
        super(first, second);

    }

    public LuckyWheelSummary getLuckyWheelSummary() {
        return luckyWheelSummary;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(luckyWheelSummary));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Log.d("hsj", "parseData: "+ data.toJSONString());
        luckyWheelSummary = new Gson().fromJson(data.toJSONString(), LuckyWheelSummary.class);
    }
}
