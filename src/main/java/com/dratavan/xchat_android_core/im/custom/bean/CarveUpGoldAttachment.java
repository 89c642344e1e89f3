package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import lombok.Getter;
import lombok.Setter;

/**
 * Someone carved up a share of the gold pool (type 41): who, and how much gold. The payload keys
 * are the field names.
 */
@Getter
@Setter
public class CarveUpGoldAttachment extends CustomAttachment {
    private long uid;
    private String nick;
    private long goldNum;

    public CarveUpGoldAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("nick", nick);
        data.put("goldNum", goldNum);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getLongValue("uid");
        nick = data.getString("nick");
        goldNum = data.getLongValue("goldNum");
    }
}
