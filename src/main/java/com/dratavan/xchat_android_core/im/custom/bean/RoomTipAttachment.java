package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomTipAttachment extends CustomAttachment {

    public RoomTipAttachment(int first, int second) {
        super(first, second);
    }
}
