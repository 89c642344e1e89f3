/*
 * Wraps a MissionVo<SimpleGiftVo> as a custom attachment with 34 and 344 as its default type pair.
 * The bean goes out through fastjson as a JSONObject and comes back through Gson from that
 * object's string form.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;

import java.lang.reflect.Type;

public class MentoringMasterMissionTwoAttachment extends CustomAttachment {
    private MissionVo<SimpleGiftVo> simpleGiftVoMissionVo;

    /**
     * Lets a caller reuse this gift-mission payload handling under another type and subtype.
     */
    public MentoringMasterMissionTwoAttachment(int type, int subType) {
        super(type, subType);
    }

    public MentoringMasterMissionTwoAttachment() {
        super(34, 344);
    }

    public MissionVo<SimpleGiftVo> getSimpleGiftVoMissionVo() {
        return simpleGiftVoMissionVo;
    }

    @Override
    protected JSONObject packData() {
        // Serialising to a string and parsing again converts the bean into fastjson's JSONObject,
        // the required return type.
        return JSON.parseObject(JSON.toJSONString(simpleGiftVoMissionVo));
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // Capturing MissionVo<SimpleGiftVo> in a TypeToken lets Gson build SimpleGiftVo elements
        // instead of generic maps.
        Type type = new TypeToken<MissionVo<SimpleGiftVo>>() {
        }.getType();
        // If data is null, String.valueOf yields "null" and the field ends up null.
        simpleGiftVoMissionVo = gson.fromJson(String.valueOf(data), type);
    }

}
