package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomMemberAttachment extends CustomAttachment {

    public RoomMemberAttachment(int first, int second) {
        super(first, second);
    }
}
