package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.audio.bean.SysMsgVoiceInfo;

/**
 * A voice bottle system message (45/452, 45/453): the voice it is about. The payload is the
 * SysMsgVoiceInfo itself, with its field names as the keys.
 */
public class SysMsgVoiceAttachment extends CustomAttachment {
    private SysMsgVoiceInfo voiceInfo;

    public SysMsgVoiceAttachment(int first, int second) {
        super(first, second);
    }

    public SysMsgVoiceInfo getVoiceInfo() {
        return voiceInfo;
    }

    public void setVoiceInfo(SysMsgVoiceInfo voiceInfo) {
        this.voiceInfo = voiceInfo;
    }

    @Override
    protected JSONObject packData() {
        return voiceInfo == null ? null : (JSONObject) JSON.toJSON(voiceInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        voiceInfo = JSON.parseObject(data.toJSONString(), SysMsgVoiceInfo.class);
    }
}
