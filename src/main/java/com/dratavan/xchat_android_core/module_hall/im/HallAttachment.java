package com.dratavan.xchat_android_core.module_hall.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;

/**
 * A hall notice (type 32: 321 application, 322 manager invitation, 323 leave application, 324
 * notice, 325 new owner), registered with AttachManager. The payload is the HallImMsgInfo itself.
 */
public class HallAttachment extends CustomAttachment {
    private HallImMsgInfo hallImMsgInfo;

    public HallAttachment(int first, int second) {
        super(first, second);
    }

    public HallImMsgInfo getHallImMsgInfo() {
        return hallImMsgInfo;
    }

    @Override
    protected JSONObject packData() {
        return hallImMsgInfo == null ? null : (JSONObject) JSON.toJSON(hallImMsgInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        hallImMsgInfo = JSON.parseObject(data.toJSONString(), HallImMsgInfo.class);
    }
}
