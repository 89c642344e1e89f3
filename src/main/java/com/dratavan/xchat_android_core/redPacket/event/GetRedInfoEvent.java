package com.dratavan.xchat_android_core.redPacket.event;

import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;

/**
 * Posted on the EventBus with the outcome of loading the red packet wallet: the data, or the
 * error's text when it failed.
 */
public class GetRedInfoEvent {
    private final RedPacketInfo data;
    private final String error;

    private GetRedInfoEvent(RedPacketInfo data, String error) {
        this.data = data;
        this.error = error;
    }

    public static GetRedInfoEvent success(RedPacketInfo data) {
        return new GetRedInfoEvent(data, null);
    }

    public static GetRedInfoEvent fail(String error) {
        return new GetRedInfoEvent(null, error == null ? "" : error);
    }

    public boolean isFailed() {
        return error != null;
    }

    public String getError() {
        return error;
    }

    public RedPacketInfo getData() {
        return data;
    }
}
