package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * A message of the assistant (19/191): a title and text, and where a tap leads (routerType with
 * its value). The payload keys are the field names.
 */
public class AssistantAttachment extends CustomAttachment {
    public String title;
    public String content;
    public int routerType;
    public String routerValue;

    public AssistantAttachment() {
        super(19, 191);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        data.put("routerType", routerType);
        data.put("routerValue", routerValue);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        content = data.getString("content");
        routerType = data.getIntValue("routerType");
        routerValue = data.getString("routerValue");
    }
}
