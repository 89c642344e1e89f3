/*
 * Carries a MagicBangTriggerInfo in a custom attachment, writing it with fastjson and reading it
 * with Gson. packData serializes the info into a JSONObject. parseData calls the base class, logs
 * the raw data with the class name, then binds the JSON text by field name onto a new
 * MagicBangTriggerInfo.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangTriggerInfo;

/**
 * 小奖状态广播
 */
public class MagicBangTriggerAttachment extends CustomAttachment {

    private MagicBangTriggerInfo magicBangTriggerInfo ;

    public MagicBangTriggerAttachment(int first, int second) {
        super(first, second);
    }


    public MagicBangTriggerInfo getMagicBangTriggerInfo() {
        return magicBangTriggerInfo;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(magicBangTriggerInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Log.d("hsj", "MagicBangTriggerAttachment parseData: "+ data.toJSONString());
        magicBangTriggerInfo = new Gson().fromJson(data.toJSONString(), MagicBangTriggerInfo.class);

    }
}
