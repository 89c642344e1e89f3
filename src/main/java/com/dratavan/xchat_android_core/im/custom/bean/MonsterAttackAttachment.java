package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;

/**
 * An attack on the room's monster (17/174), not shown in the room. The payload is the
 * MonsterAttackInfo itself, with its field names as the keys.
 */
public class MonsterAttackAttachment extends CustomAttachment {
    private MonsterAttackInfo monsterAttackReceiveInfo;

    public MonsterAttackAttachment() {
        super(17, 174);
    }

    public MonsterAttackInfo getMonsterAttackReceiveInfo() {
        return monsterAttackReceiveInfo;
    }

    public void setMonsterAttackReceiveInfo(MonsterAttackInfo monsterAttackReceiveInfo) {
        this.monsterAttackReceiveInfo = monsterAttackReceiveInfo;
    }

    @Override
    protected JSONObject packData() {
        return monsterAttackReceiveInfo == null ? null : (JSONObject) JSON.toJSON(monsterAttackReceiveInfo);
    }

    @Override
    protected void parseData(JSONObject data) {
        monsterAttackReceiveInfo = JSON.parseObject(data.toJSONString(), MonsterAttackInfo.class);
    }
}
