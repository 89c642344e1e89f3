package com.dratavan.xchat_android_core.recall.event;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * Posted on the EventBus with the outcome of the come-back message (its result carries the
 * server's text): the data, or the error's text when it failed.
 */
public class GoBackEvent {
    private final ServiceResult<String> data;
    private final String error;

    private GoBackEvent(ServiceResult<String> data, String error) {
        this.data = data;
        this.error = error;
    }

    public static GoBackEvent success(ServiceResult<String> data) {
        return new GoBackEvent(data, null);
    }

    public static GoBackEvent fail(String error) {
        return new GoBackEvent(null, error == null ? "" : error);
    }

    public boolean isFailed() {
        return error != null;
    }

    public String getError() {
        return error;
    }

    public ServiceResult<String> getData() {
        return data;
    }
}
