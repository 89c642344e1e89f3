/*
 * Carries the room's notice in a custom message. packData turns the whole
 * RoomMessageViewNoticeInfo into a JSONObject. parseData rebuilds it from the payload's text, with
 * no nesting under a key.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;

/**
 * The room's notice shown in its message list (20/204). The payload is the
 * RoomMessageViewNoticeInfo itself, with its field names as the keys.
 */
public class RoomNoticeAttachment extends CustomAttachment {
    private RoomMessageViewNoticeInfo roomMessageViewNoticeInfo;

    public RoomNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public RoomMessageViewNoticeInfo getRoomMessageViewNoticeInfo() {
        return roomMessageViewNoticeInfo;
    }

    public void setRoomMessageViewNoticeInfo(RoomMessageViewNoticeInfo roomMessageViewNoticeInfo) {
        this.roomMessageViewNoticeInfo = roomMessageViewNoticeInfo;
    }

    @Override
    protected JSONObject packData() {
        // A null notice gives a null payload, not an empty object.
        return roomMessageViewNoticeInfo == null ? null : (JSONObject) JSON.toJSON(roomMessageViewNoticeInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The whole payload is parsed as the notice, so the notice's fields sit at the top level
        // of data rather than under a key.
        roomMessageViewNoticeInfo = JSON.parseObject(data.toJSONString(), RoomMessageViewNoticeInfo.class);
    }
}
