package com.dratavan.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

public class AitMeAttachment extends CustomAttachment {

    public AitMeAttachment(int first, int second) {
        super(first, second);
    }
}
