package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class FaceAttachment extends CustomAttachment {

    public FaceAttachment(int first, int second) {
        super(first, second);
    }
}
