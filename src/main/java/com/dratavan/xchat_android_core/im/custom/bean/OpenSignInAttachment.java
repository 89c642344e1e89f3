package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.radish.signin.bean.ImNotice;

/**
 * A notice that leads to the sign-in page (41/411). The payload is the ImNotice itself, with its
 * field names as the keys.
 */
public class OpenSignInAttachment extends CustomAttachment {
    private ImNotice imNotice;

    public OpenSignInAttachment(int first, int second) {
        super(first, second);
    }

    public ImNotice getImNotice() {
        return imNotice;
    }

    public void setImNotice(ImNotice imNotice) {
        this.imNotice = imNotice;
    }

    @Override
    protected JSONObject packData() {
        return imNotice == null ? null : (JSONObject) JSON.toJSON(imNotice);
    }

    @Override
    protected void parseData(JSONObject data) {
        imNotice = JSON.parseObject(data.toJSONString(), ImNotice.class);
    }
}
