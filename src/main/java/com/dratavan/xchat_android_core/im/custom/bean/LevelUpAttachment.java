package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LevelUpAttachment extends CustomAttachment {

    public LevelUpAttachment(int first, int second) {
        super(first, second);
    }
}
