/*
 * Stand-in for the Aliyun log service SDK's Log: one log entry, a set of named fields.
 */
package com.aliyun.sls.android.sdk.model;

import java.util.HashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> mContent = new HashMap<>();

    public void PutContent(String key, String value) {
        mContent.put(key, value);
    }

    /** The fields themselves, so callers may read or remove them before sending. */
    public Map<String, Object> GetContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return mContent.toString();
    }
}
