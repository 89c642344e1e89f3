package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RoomNoticeAttachment extends CustomAttachment {

    public RoomNoticeAttachment(int first, int second) {
        super(first, second);
    }
}
