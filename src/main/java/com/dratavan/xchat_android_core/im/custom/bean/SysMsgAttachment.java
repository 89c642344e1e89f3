package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;

/**
 * A system message of the service (type 23, any sub type). The payload is the ErbanSysMsgInfo
 * itself, with its field names as the keys.
 */
public class SysMsgAttachment extends CustomAttachment {
    private ErbanSysMsgInfo erbanSysMsgInfo;

    public SysMsgAttachment(int second) {
        super(23, second);
    }

    public ErbanSysMsgInfo getErbanSysMsgInfo() {
        return erbanSysMsgInfo;
    }

    public void setErbanSysMsgInfo(ErbanSysMsgInfo erbanSysMsgInfo) {
        this.erbanSysMsgInfo = erbanSysMsgInfo;
    }

    @Override
    protected JSONObject packData() {
        return erbanSysMsgInfo == null ? null : (JSONObject) JSON.toJSON(erbanSysMsgInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        erbanSysMsgInfo = JSON.parseObject(data.toJSONString(), ErbanSysMsgInfo.class);
    }
}
