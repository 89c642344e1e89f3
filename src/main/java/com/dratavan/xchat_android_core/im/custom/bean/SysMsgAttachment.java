package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class SysMsgAttachment extends CustomAttachment {

    public SysMsgAttachment(int first, int second) {
        super(first, second);
    }
}
