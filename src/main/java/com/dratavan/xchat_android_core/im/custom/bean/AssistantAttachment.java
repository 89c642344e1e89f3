package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class AssistantAttachment extends CustomAttachment {

    public AssistantAttachment(int first, int second) {
        super(first, second);
    }
}
