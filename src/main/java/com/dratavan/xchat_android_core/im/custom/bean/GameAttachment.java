package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.game.GameAttachInfo;

/**
 * A bottle game event in a room (type 33): who played which game and its result. The payload is
 * the GameAttachInfo itself, with its field names as the keys.
 */
public class GameAttachment extends CustomAttachment {
    private GameAttachInfo gameInfo;

    public GameAttachment(int first, int second) {
        super(first, second);
    }

    public GameAttachInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameAttachInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    protected JSONObject packData() {
        return gameInfo == null ? null : (JSONObject) JSON.toJSON(gameInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        gameInfo = JSON.parseObject(data.toJSONString(), GameAttachInfo.class);
    }
}
