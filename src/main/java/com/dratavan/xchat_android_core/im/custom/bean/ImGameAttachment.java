package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;

/**
 * A game invitation in a chat (type 35): the game, who invited, its state. The payload is the
 * ImGameInfo itself, with its field names as the keys.
 */
public class ImGameAttachment extends CustomAttachment {
    private ImGameInfo imGameInfo;

    public ImGameAttachment(int first, int second) {
        super(first, second);
    }

    public ImGameInfo getImGameInfo() {
        return imGameInfo;
    }

    public void setImGameInfo(ImGameInfo imGameInfo) {
        this.imGameInfo = imGameInfo;
    }

    @Override
    protected JSONObject packData() {
        return imGameInfo == null ? null : (JSONObject) JSON.toJSON(imGameInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        imGameInfo = JSON.parseObject(data.toJSONString(), ImGameInfo.class);
    }
}
