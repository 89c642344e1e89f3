package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomBoxPrizeAttachment extends CustomAttachment {

    public RoomBoxPrizeAttachment(int first, int second) {
        super(first, second);
    }
}
