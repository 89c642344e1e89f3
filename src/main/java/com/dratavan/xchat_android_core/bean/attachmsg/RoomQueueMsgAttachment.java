package com.dratavan.xchat_android_core.bean.attachmsg;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

/**
 * A room message about the mic queue (invite to a seat, kick from a seat, ...): who is meant
 * (uid, targetNick), which seat, who did it (handleUid, handleNick) and the PK group.
 */
public class RoomQueueMsgAttachment extends CustomAttachment {
    public String uid;
    public int micPosition;
    public long handleUid;
    public String handleNick;
    public String targetNick;
    public int groupType;

    public RoomQueueMsgAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getString("uid");
        micPosition = data.getIntValue("micPosition");
        handleUid = data.getLongValue("handleUid");
        handleNick = data.getString("handleNick");
        targetNick = data.getString("targetNick");
        groupType = data.getIntValue("groupType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("micPosition", micPosition);
        object.put("handleUid", handleUid);
        object.put("handleNick", handleNick);
        object.put("targetNick", targetNick);
        object.put("groupType", groupType);
        return object;
    }
}
