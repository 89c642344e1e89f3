package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class InAppSharingFamilyAttachment extends CustomAttachment {

    public InAppSharingFamilyAttachment(int first, int second) {
        super(first, second);
    }
}
