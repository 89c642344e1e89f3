package com.dratavan.xchat_android_core.module_hall.im;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

public class HallAttachment extends CustomAttachment {

    public HallAttachment(int first, int second) {
        super(first, second);
    }
}
