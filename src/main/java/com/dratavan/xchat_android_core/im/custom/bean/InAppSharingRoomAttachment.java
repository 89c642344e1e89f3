package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.share.bean.InAppSharingRoomInfo;

/**
 * A room shared with a friend (22/221). The payload holds the sender's uid and the
 * InAppSharingRoomInfo under "info".
 */
public class InAppSharingRoomAttachment extends CustomAttachment {
    /** The sender's uid, sent beside the bean. */
    private String uid;
    private InAppSharingRoomInfo info;

    public InAppSharingRoomAttachment() {
        super(22, 221);
    }

    public InAppSharingRoomInfo getInfo() {
        return info;
    }

    public void setInfo(InAppSharingRoomInfo info) {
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
        info = bean == null ? null : JSON.parseObject(bean.toJSONString(), InAppSharingRoomInfo.class);
        uid = data.getString("uid");
    }
}
