/*
 * Stand-in for the Aliyun log service SDK's LogGroup: logs sent together under one topic and
 * source.
 */
package com.aliyun.sls.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    public int getLogCount() {
        return logs.size();
    }

    @Override
    public String toString() {
        return "topic=" + topic + " source=" + source + " logs=" + logs;
    }
}
