package com.dratavan.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

public class AitFriendsAttachment extends CustomAttachment {

    public AitFriendsAttachment(int first, int second) {
        super(first, second);
    }
}
