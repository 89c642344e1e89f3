package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class GameAttachment extends CustomAttachment {

    public GameAttachment(int first, int second) {
        super(first, second);
    }
}
