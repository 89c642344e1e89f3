package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;

/**
 * Mission three as the master sees it (34/346): a card of text lines and the invitation to the
 * master's room. The payload is the mission itself.
 */
public class MentoringMasterMissionThreeAttachment extends CustomAttachment {
    private MissionVo<Object> missionVo;

    public MentoringMasterMissionThreeAttachment(int type, int subType) {
        super(type, subType);
    }

    public MentoringMasterMissionThreeAttachment() {
        super(34, 346);
    }

    public MissionVo<Object> getMissionVo() {
        return missionVo;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(missionVo));
    }

    @Override
    protected void parseData(JSONObject data) {
        missionVo = new Gson().fromJson(String.valueOf(data), new TypeToken<MissionVo<Object>>() {
        }.getType());
    }
}
