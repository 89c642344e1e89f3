package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class ImTipAttachment extends CustomAttachment {

    public ImTipAttachment(int first, int second) {
        super(first, second);
    }
}
