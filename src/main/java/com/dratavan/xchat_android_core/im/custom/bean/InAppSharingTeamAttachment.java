package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.share.bean.InAppSharingTeamInfo;

/**
 * A family group shared with a friend (22/223). The payload holds the sender's uid and the
 * InAppSharingTeamInfo under "info".
 */
public class InAppSharingTeamAttachment extends CustomAttachment {
    /** The sender's uid, sent beside the bean. */
    private String uid;
    private InAppSharingTeamInfo info;

    public InAppSharingTeamAttachment() {
        super(22, 223);
    }

    public InAppSharingTeamInfo getInfo() {
        return info;
    }

    public void setInfo(InAppSharingTeamInfo info) {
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
        data.put("info", info);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject bean = data.getJSONObject("info");
        info = bean == null ? null : JSON.parseObject(bean.toJSONString(), InAppSharingTeamInfo.class);
        uid = data.getString("uid");
    }
}
