package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class MonsterStatusAttachment extends CustomAttachment {

    public MonsterStatusAttachment(int first, int second) {
        super(first, second);
    }
}
