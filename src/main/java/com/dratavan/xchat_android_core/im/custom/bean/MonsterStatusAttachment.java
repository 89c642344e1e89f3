package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol;
import lombok.Getter;
import lombok.Setter;

/**
 * A change of the room monster's state (type 17): the monster's data. The payload is the data bean
 * itself.
 */
@Getter
@Setter
public class MonsterStatusAttachment extends CustomAttachment {
    private MonsterProtocol.DataBean dataBean;

    public MonsterStatusAttachment(int second) {
        super(17, second);
    }

    @Override
    protected JSONObject packData() {
        return dataBean == null ? null : (JSONObject) JSON.toJSON(dataBean);
    }

    @Override
    protected void parseData(JSONObject data) {
        dataBean = JSON.parseObject(data.toJSONString(), MonsterProtocol.DataBean.class);
    }
}
