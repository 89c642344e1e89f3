package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CarveUpGoldAttachment extends CustomAttachment {

    public CarveUpGoldAttachment(int first, int second) {
        super(first, second);
    }
}
