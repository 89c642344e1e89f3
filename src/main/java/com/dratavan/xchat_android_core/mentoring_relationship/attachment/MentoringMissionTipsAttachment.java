package com.dratavan.xchat_android_core.mentoring_relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringTipsInfo;

/**
 * A tip of the mentoring missions (34/343, 3410-3412): who it is about and its text. The payload
 * is the tip itself.
 */
public class MentoringMissionTipsAttachment extends CustomAttachment {
    private MentoringTipsInfo mentoringTipsInfo;

    public MentoringMissionTipsAttachment(int subType) {
        super(34, subType);
    }

    public MentoringTipsInfo getMentoringTipsInfo() {
        return mentoringTipsInfo;
    }

    @Override
    protected JSONObject packData() {
        return mentoringTipsInfo == null ? null : (JSONObject) JSON.toJSON(mentoringTipsInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        mentoringTipsInfo = JSON.parseObject(data.toJSONString(), MentoringTipsInfo.class);
    }
}
