/*
 * Carries a MissionVo<SimpleGiftVo> payload as a custom attachment. It extends
 * MentoringMasterMissionThreeAttachment, but overrides both packData and parseData, so only this
 * class's own field is serialised and restored.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;

import java.lang.reflect.Type;

public class MentoringApprenticeMissionThreeAttachment extends MentoringMasterMissionThreeAttachment {
    private MissionVo<SimpleGiftVo> simpleGiftVoMissionVo;
    public MentoringApprenticeMissionThreeAttachment() {
        // Passes 34 and 347 to the parent's two-argument constructor.
        super(34, 347);
    }

    public MissionVo<SimpleGiftVo> getSimpleGiftVoMissionVo() {
        return simpleGiftVoMissionVo;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(simpleGiftVoMissionVo));
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        Type type = new TypeToken<MissionVo<SimpleGiftVo>>() {
        }.getType();
        // String.valueOf turns the fastjson object back into text for Gson; a null data becomes
        // "null", which Gson returns as null.
        simpleGiftVoMissionVo = gson.fromJson(String.valueOf(data), type);
    }

}
