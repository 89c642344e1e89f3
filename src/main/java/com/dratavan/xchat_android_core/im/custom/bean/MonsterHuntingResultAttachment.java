package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class MonsterHuntingResultAttachment extends CustomAttachment {

    public MonsterHuntingResultAttachment(int first, int second) {
        super(first, second);
    }
}
