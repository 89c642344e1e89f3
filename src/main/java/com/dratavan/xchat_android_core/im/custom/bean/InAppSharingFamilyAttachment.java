/*
 * Carries a shared family in a custom chat message. packData builds a new JSONObject from the uid
 * and the bean. parseData reads both back, turning the nested "info" object into an
 * InAppSharingFamilyInfo by writing it out as text and parsing that.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.share.bean.InAppSharingFamilyInfo;

/**
 * A family shared with a friend (22/222). The payload holds the sender's uid and the
 * InAppSharingFamilyInfo under "info".
 */
public class InAppSharingFamilyAttachment extends CustomAttachment {
    /** The sender's uid, sent beside the bean. */
    private String uid;
    private InAppSharingFamilyInfo info;

    public InAppSharingFamilyAttachment() {
        // The type pair is fixed here, so callers cannot choose another sub type for a shared
        // family.
        super(22, 222);
    }

    public InAppSharingFamilyInfo getInfo() {
        return info;
    }

    public void setInfo(InAppSharingFamilyInfo info) {
        this.info = info;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        // The bean is stored as an object rather than a string, so on the other side it arrives as
        // a nested JSON object.
        data.put("info", info);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject bean = data.getJSONObject("info");
        // If the "info" key is absent, info is left null instead of throwing; a missing "uid"
        // likewise gives null.
        info = bean == null ? null : JSON.parseObject(bean.toJSONString(), InAppSharingFamilyInfo.class);
        uid = data.getString("uid");
    }
}
