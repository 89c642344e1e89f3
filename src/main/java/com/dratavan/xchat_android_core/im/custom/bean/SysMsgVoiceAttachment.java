package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class SysMsgVoiceAttachment extends CustomAttachment {

    public SysMsgVoiceAttachment(int first, int second) {
        super(first, second);
    }
}
