package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;

/**
 * A red packet the user received (type 11). The payload is the RedPacketInfo itself, with its
 * field names as the keys.
 */
public class RedPacketAttachment extends CustomAttachment {
    private RedPacketInfo redPacketInfo;

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }

    public RedPacketInfo getRedPacketInfo() {
        return redPacketInfo;
    }

    public void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        this.redPacketInfo = redPacketInfo;
    }

    @Override
    protected JSONObject packData() {
        return redPacketInfo == null ? null : (JSONObject) JSON.toJSON(redPacketInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        redPacketInfo = JSON.parseObject(data.toJSONString(), RedPacketInfo.class);
    }
}
