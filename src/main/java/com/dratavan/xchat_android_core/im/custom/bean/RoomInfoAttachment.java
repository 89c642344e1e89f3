package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomInfoAttachment extends CustomAttachment {

    public RoomInfoAttachment(int first, int second) {
        super(first, second);
    }
}
