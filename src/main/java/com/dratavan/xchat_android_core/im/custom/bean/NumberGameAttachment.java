package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class NumberGameAttachment extends CustomAttachment {

    public NumberGameAttachment(int first, int second) {
        super(first, second);
    }
}
