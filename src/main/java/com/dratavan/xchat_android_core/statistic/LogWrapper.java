package com.dratavan.xchat_android_core.statistic;

import com.aliyun.sls.android.sdk.b.a_2;

public class LogWrapper extends a_2 {

    LogWrapper() {
    }

    /**
     * Returns this so fields can be chained before logging or sending.
     */
    public LogWrapper append(String key, String value) {
        super.PutContent(key, value);
        return this;
    }

}
