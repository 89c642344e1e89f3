package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

public class InAppSharingTeamAttachment extends CustomAttachment {

    public InAppSharingTeamAttachment(int first, int second) {
        super(first, second);
    }
}
