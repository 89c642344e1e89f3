/*
 * Wraps a MissionVo<SimpleUserVo> as a custom attachment. packData writes the field with fastjson
 * into a JSONObject, and parseData rebuilds it with Gson from that object's JSON text. Every
 * instance gets its type and subtype at construction.
 */
package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleUserVo;

import java.lang.reflect.Type;

public class MentoringMasterMissionOneAttachment  extends CustomAttachment {

    private MissionVo<SimpleUserVo> simpleUserVoMissionVo;

    /**
     * Lets a caller supply a different type and subtype pair while keeping this payload handling.
     */
    public MentoringMasterMissionOneAttachment(int type, int subType) {
        super(type, subType);
    }

    public MentoringMasterMissionOneAttachment() {
        super(34, 341);
    }

    public MissionVo<SimpleUserVo> getSimpleUserVoMissionVo() {
        return simpleUserVoMissionVo;
    }

    @Override
    protected JSONObject packData() {
        // fastjson writes the bean to text and parses it back into the JSONObject type this method
        // must return.
        return JSON.parseObject(JSON.toJSONString(simpleUserVoMissionVo));
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the SimpleUserVo type argument, which
        // MissionVo.class alone would lose to erasure.
        Type type = new TypeToken<MissionVo<SimpleUserVo>>() {
        }.getType();
        // A null data becomes the text "null", and Gson maps that to a null field.
        simpleUserVoMissionVo = gson.fromJson(String.valueOf(data), type);
    }

}
