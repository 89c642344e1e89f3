/*
 * Carries a LuckyWheelGameResult in a custom attachment, writing it with fastjson and reading it
 * with Gson. packData serializes the result and parses the text back into a JSONObject. parseData
 * calls the base class, logs the raw data, then binds the JSON text by field name onto a new
 * LuckyWheelGameResult.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelGameResult;

public class LuckyWheelResultAttachment extends CustomAttachment {

    private LuckyWheelGameResult luckyWheelGameResult ;

    public LuckyWheelResultAttachment(int first, int second) {
        super(first, second);
    }


    public LuckyWheelGameResult getLuckyWheelGameResult() {
        return luckyWheelGameResult;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(luckyWheelGameResult));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Log.d("hsj", "parseData: "+ data.toJSONString());
        luckyWheelGameResult = new Gson().fromJson(data.toJSONString(), LuckyWheelGameResult.class);
    }
}
