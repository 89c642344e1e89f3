package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class VoiceBottleShakeHeartAttachment extends CustomAttachment {

    public VoiceBottleShakeHeartAttachment(int first, int second) {
        super(first, second);
    }
}
