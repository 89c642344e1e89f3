package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class InAppSharingRoomAttachment extends CustomAttachment {

    public InAppSharingRoomAttachment(int first, int second) {
        super(first, second);
    }
}
