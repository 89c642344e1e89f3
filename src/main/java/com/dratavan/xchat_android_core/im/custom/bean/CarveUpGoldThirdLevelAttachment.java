package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class CarveUpGoldThirdLevelAttachment extends CustomAttachment {

    public CarveUpGoldThirdLevelAttachment(int first, int second) {
        super(first, second);
    }
}
