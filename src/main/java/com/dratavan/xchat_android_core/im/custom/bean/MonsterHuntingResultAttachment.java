package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterHuntingResult;

/**
 * The result of a monster hunt (17/173): rewards or the failure. The payload is the
 * MonsterHuntingResult itself, with its field names as the keys.
 */
public class MonsterHuntingResultAttachment extends CustomAttachment {
    private MonsterHuntingResult result;

    public MonsterHuntingResultAttachment() {
        super(17, 173);
    }

    public MonsterHuntingResult getResult() {
        return result;
    }

    public void setResult(MonsterHuntingResult result) {
        this.result = result;
    }

    @Override
    protected JSONObject packData() {
        return result == null ? null : (JSONObject) JSON.toJSON(result);
    }

    @Override
    protected void parseData(JSONObject data) {
        result = JSON.parseObject(data.toJSONString(), MonsterHuntingResult.class);
    }
}
