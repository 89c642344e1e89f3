package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class ImGameAttachment extends CustomAttachment {

    public ImGameAttachment(int first, int second) {
        super(first, second);
    }
}
