package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class GameRespondAttachment extends CustomAttachment {

    public GameRespondAttachment(int first, int second) {
        super(first, second);
    }
}
