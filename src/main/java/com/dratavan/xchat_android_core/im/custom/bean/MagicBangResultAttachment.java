/*
 * Carries a MagicBangRewardResult in a custom attachment, writing it with fastjson and reading it
 * with Gson. packData serializes the result into a JSONObject. parseData calls the base class,
 * logs the raw data with the class name, then binds the JSON text by field name onto a new
 * MagicBangRewardResult.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.magicbang.bean.MagicBangRewardResult;

/**
 * 魔法榜结果广播
 */
public class MagicBangResultAttachment extends CustomAttachment {

    private MagicBangRewardResult magicBangRewardResult ;

    public MagicBangResultAttachment(int first, int second) {
        super(first, second);
    }


    public MagicBangRewardResult getMagicBangRewardResult() {
        return magicBangRewardResult;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(magicBangRewardResult));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Log.d("hsj", "MagicBangResultAttachment parseData: "+ data.toJSONString());
        magicBangRewardResult = new Gson().fromJson(data.toJSONString(), MagicBangRewardResult.class);
    }
}
