package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * A change of the room's settings (20/201-203): the room as it now is. The payload keys are the
 * field names.
 */
public class RoomInfoAttachment extends CustomAttachment {
    public RoomInfo roomInfo;

    public RoomInfoAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("roomInfo", roomInfo);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        roomInfo = data.containsKey("roomInfo") ? JSON.parseObject(data.getString("roomInfo"), RoomInfo.class) : null;
    }
}
