package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LuckyMoneyTipsAttachment extends CustomAttachment {

    public LuckyMoneyTipsAttachment(int first, int second) {
        super(first, second);
    }
}
