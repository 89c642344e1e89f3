/*
 * Carries a MagicBangBroadcastInfo in a custom attachment, writing it with fastjson and reading it
 * with Gson. packData serializes the info and parses the text back into a JSONObject. parseData
 * calls the base class, logs the raw data with the class name, then maps the JSON text onto a new
 * MagicBangBroadcastInfo.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangBroadcastInfo;

/**
 * 小奖状态广播
 */
public class MagicBangBroadcastInfoAttachment extends CustomAttachment {


    private MagicBangBroadcastInfo magicBangBroadcastInfo ;

    public MagicBangBroadcastInfoAttachment(int first, int second) {
        super(first, second);
    }


    public MagicBangBroadcastInfo getMagicBangBroadcastInfo() {
        return magicBangBroadcastInfo;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(magicBangBroadcastInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Log.d("hsj", "MagicBangBroadcastInfoAttachment parseData: "+ data.toJSONString());
        magicBangBroadcastInfo = new Gson().fromJson(data.toJSONString(), MagicBangBroadcastInfo.class);
    }
}
