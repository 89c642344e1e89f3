package com.dratavan.xchat_android_core.pay.event;

import com.alibaba.fastjson.JSONObject;

/**
 * Posted on the EventBus when a charge notice arrives as a custom notification: its body
 * (first, second and data, the new wallet).
 */
public class ChargeCustomNotificationEvent {
    private final JSONObject attachment;

    public ChargeCustomNotificationEvent(JSONObject attachment) {
        this.attachment = attachment;
    }

    public JSONObject getAttachment() {
        return attachment;
    }
}
