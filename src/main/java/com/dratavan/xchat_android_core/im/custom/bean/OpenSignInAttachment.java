package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class OpenSignInAttachment extends CustomAttachment {

    public OpenSignInAttachment(int first, int second) {
        super(first, second);
    }
}
