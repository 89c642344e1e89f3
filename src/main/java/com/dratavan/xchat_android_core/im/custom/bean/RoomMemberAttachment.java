package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import lombok.Getter;
import lombok.Setter;

/**
 * A room membership event (type 29): its text, and for an application the unread count. The
 * payload keys are the field names.
 */
@Getter
@Setter
public class RoomMemberAttachment extends CustomAttachment {
    private String msgContent;
    private long unReadApply;

    public RoomMemberAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgContent", msgContent);
        data.put("unReadApply", unReadApply);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        msgContent = data.getString("msgContent");
        unReadApply = data.getLongValue("unReadApply");
    }
}
