package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;

/**
 * The answer to a game invitation (37/371 accepted, 37/372 cancelled). The payload is the
 * ImGameInfo itself, with its field names as the keys.
 */
public class GameRespondAttachment extends CustomAttachment {
    private ImGameInfo imGameInfo;

    public GameRespondAttachment(int first, int second) {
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
