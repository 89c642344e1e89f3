package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class VoiceBottleSayHiAttachment extends CustomAttachment {

    public VoiceBottleSayHiAttachment(int first, int second) {
        super(first, second);
    }
}
