package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class LuckyMoneyAttachment extends CustomAttachment {

    public LuckyMoneyAttachment(int first, int second) {
        super(first, second);
    }
}
