package com.dratavan.xchat_android_core.withdraw.event;

import com.dratavan.xchat_android_core.withdraw.bean.ExchangerInfo;

/**
 * Posted on the EventBus with the outcome of exchanging diamonds for money: the data, or the
 * error's text when it failed.
 */
public class ExchangeInfoEvent {
    private final ExchangerInfo data;
    private final String error;

    private ExchangeInfoEvent(ExchangerInfo data, String error) {
        this.data = data;
        this.error = error;
    }

    public static ExchangeInfoEvent success(ExchangerInfo data) {
        return new ExchangeInfoEvent(data, null);
    }

    public static ExchangeInfoEvent fail(String error) {
        return new ExchangeInfoEvent(null, error == null ? "" : error);
    }

    public boolean isFailed() {
        return error != null;
    }

    public String getError() {
        return error;
    }

    public ExchangerInfo getData() {
        return data;
    }
}
