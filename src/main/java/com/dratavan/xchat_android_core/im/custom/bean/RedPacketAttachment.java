package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class RedPacketAttachment extends CustomAttachment {

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }
}
