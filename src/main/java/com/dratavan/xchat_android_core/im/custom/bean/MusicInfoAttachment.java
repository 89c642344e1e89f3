package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

/**
 * A KTV song event of a room (type 27): the song it is about. The payload is the MusicInfo itself,
 * with its field names as the keys.
 */
public class MusicInfoAttachment extends CustomAttachment {
    private MusicInfo musicInfo;

    public MusicInfoAttachment(int first, int second) {
        super(first, second);
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    @Override
    protected JSONObject packData() {
        return musicInfo == null ? null : (JSONObject) JSON.toJSON(musicInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        musicInfo = JSON.parseObject(data.toJSONString(), MusicInfo.class);
    }
}
