package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class NoticeAttachment extends CustomAttachment {

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }
}
