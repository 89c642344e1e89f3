package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class MusicInfoAttachment extends CustomAttachment {

    public MusicInfoAttachment(int first, int second) {
        super(first, second);
    }
}
