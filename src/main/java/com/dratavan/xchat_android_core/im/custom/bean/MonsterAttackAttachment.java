package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class MonsterAttackAttachment extends CustomAttachment {

    public MonsterAttackAttachment(int first, int second) {
        super(first, second);
    }
}
