package com.dratavan.xchat_android_core.recall.event;

import com.dratavan.xchat_android_core.recall.bean.CheckLostUserInfo;

/**
 * Posted on the EventBus with the outcome of the check whether the user had left for a while: the
 * data, or the error's text when it failed.
 */
public class CheckLostUserEvent {
    private final CheckLostUserInfo data;
    private final String error;

    private CheckLostUserEvent(CheckLostUserInfo data, String error) {
        this.data = data;
        this.error = error;
    }

    public static CheckLostUserEvent success(CheckLostUserInfo data) {
        return new CheckLostUserEvent(data, null);
    }

    public static CheckLostUserEvent fail(String error) {
        return new CheckLostUserEvent(null, error == null ? "" : error);
    }

    public boolean isFailed() {
        return error != null;
    }

    public String getError() {
        return error;
    }

    public CheckLostUserInfo getData() {
        return data;
    }
}
