/*
 * Marks a lucky-wheel close event as a custom attachment that has no payload of its own. packData
 * always sends an empty object, and parseData only calls the base class and logs what it received.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class LuckyWheelCloseAttachment extends CustomAttachment {


    public LuckyWheelCloseAttachment(int first, int second) {
        super(first, second);
    }


    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Log.d("hsj", "parseData: "+ data.toJSONString());
    }
}
