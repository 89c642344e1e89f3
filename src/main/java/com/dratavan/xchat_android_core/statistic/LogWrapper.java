/*
 * Extends the SDK Log with a chainable append, and only same-package code can construct one.
 */
package com.dratavan.xchat_android_core.statistic;

import com.aliyun.sls.android.sdk.model.Log;

public class LogWrapper extends Log {

    LogWrapper() {
    }

    public LogWrapper append(String key, String value) {
        super.PutContent(key, value);
        return this;
    }

}
