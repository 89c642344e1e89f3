/*
 * Carries an AitFriendsInfo as the payload of a custom message. packData turns the bean into a
 * JSON object for sending, and parseData rebuilds the bean from a received object.
 */
package com.dratavan.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.bean.AitFriendsInfo;

/**
 * 28/282: a hall message that mentions friends. The payload is the AitFriendsInfo itself.
 */
public class AitFriendsAttachment extends CustomAttachment {
    private AitFriendsInfo aitFriendsInfo;

    public AitFriendsAttachment() {
        super(CUSTOM_MSG_PUBLIC_CHAT_HALL, 282);
    }

    public AitFriendsInfo getAitFriendsInfo() {
        return aitFriendsInfo;
    }

    public void setAitFriendsInfo(AitFriendsInfo info) {
        this.aitFriendsInfo = info;
    }

    @Override
    protected JSONObject packData() {
        // With no info set, the payload is null. Otherwise fastjson maps each bean property to a
        // key, such as roomId or atUids.
        return aitFriendsInfo == null ? null : (JSONObject) JSON.toJSON(aitFriendsInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The object is written back to text and read as AitFriendsInfo, so its keys must match
        // the bean's property names.
        aitFriendsInfo = JSON.parseObject(data.toJSONString(), AitFriendsInfo.class);
    }
}
