package com.dratavan.xchat_android_core.room.queuing_mic.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicInfo;

/**
 * The queuing-mic messages (first 30): 301/302 the queue is filled or empty, 303/304 the queuing
 * mode was opened or closed, 305/306 a mic was set to free mode or back (data: the mic).
 */
public class QueuingMicAttachment extends CustomAttachment {
    public static final int FIRST = 30;

    private QueuingMicInfo queuingMicInfo;

    public QueuingMicAttachment(int second) {
        super(FIRST, second);
    }

    public QueuingMicInfo getQueuingMicInfo() {
        return queuingMicInfo;
    }

    public void setQueuingMicInfo(QueuingMicInfo queuingMicInfo) {
        this.queuingMicInfo = queuingMicInfo;
    }

    @Override
    protected JSONObject packData() {
        return queuingMicInfo == null ? new JSONObject() : (JSONObject) JSON.toJSON(queuingMicInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        queuingMicInfo = data == null ? new QueuingMicInfo() : data.toJavaObject(QueuingMicInfo.class);
    }
}
