/*
 * Carries a greeting after a voice match in a custom message. The uid and text are written under
 * their own names and read back; a missing uid reads as 0 and a missing msg as null.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import lombok.Getter;
import lombok.Setter;

/**
 * A greeting after a random voice match (45/451). The payload keys are the field names.
 */
@Getter
@Setter
public class VoiceBottleSayHiAttachment extends CustomAttachment {
    private long uid;
    private String msg;

    public VoiceBottleSayHiAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The uid goes out as a number, and parseData reads it back with getLongValue to match.
        data.put("uid", uid);
        data.put("msg", msg);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        msg = data.getString("msg");
    }
}
