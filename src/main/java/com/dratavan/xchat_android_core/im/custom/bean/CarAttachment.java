package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A car (mount) message (type 15): who drives in with which effect; it shares the noble message's
 * msg, nick and uid, without the noble event. The payload keys are the field names.
 */
public class CarAttachment extends NobleAttachment {
    public String effect;

    public CarAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("msg", msg);
        data.put("avatar", avatar);
        data.put("effect", effect);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // NobleAttachment's parsing is not used: it would announce a noble event for a car.
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        msg = data.getString("msg");
        avatar = data.getString("avatar");
        effect = data.getString("effect");
    }
}
