/*
 * Carries an AitMeInfo as the payload of a custom message. packData turns the bean into a JSON
 * object, and parseData restores it from one.
 */
package com.dratavan.xchat_android_core.public_chat_hall.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.bean.AitMeInfo;

/**
 * 28/284: the private notice that the user was mentioned in the hall. The payload is the AitMeInfo
 * itself.
 */
public class AitMeAttachment extends CustomAttachment {
    private AitMeInfo aitMeInfo;

    public AitMeAttachment() {
        super(CUSTOM_MSG_PUBLIC_CHAT_HALL, 284);
    }

    public AitMeInfo getAitMeInfo() {
        return aitMeInfo;
    }

    public void setAitMeInfo(AitMeInfo info) {
        this.aitMeInfo = info;
    }

    @Override
    protected JSONObject packData() {
        // Returns null when no info is set. Otherwise the bean's properties become keys, for
        // example atUid and routerType.
        return aitMeInfo == null ? null : (JSONObject) JSON.toJSON(aitMeInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        // The payload goes through a string back into AitMeInfo, and its fields are filled by
        // matching key names.
        aitMeInfo = JSON.parseObject(data.toJSONString(), AitMeInfo.class);
    }
}
