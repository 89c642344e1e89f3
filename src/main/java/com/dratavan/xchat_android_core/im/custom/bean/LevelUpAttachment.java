package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A level reached (type 24; the sub type tells which level): the new level's name. The payload
 * keys are the field names.
 */
public class LevelUpAttachment extends CustomAttachment {
    public String levelSeq;
    public String levelName;

    public LevelUpAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("levelSeq", levelSeq);
        data.put("levelName", levelName);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        levelSeq = data.getString("levelSeq");
        levelName = data.getString("levelName");
    }
}
