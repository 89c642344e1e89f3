package com.dratavan.xchat_android_core.statistic;

import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;

/**
 * Starts a log line for the log service: its level, topic and event are set, the caller appends
 * its own fields, then hands it to StatisticManager.
 */
public class LogFactory {

    public static LogWrapper create(LogProtocol.LogLevel level, LogProtocol.Topic topic, LogProtocol.Event event) {
        LogWrapper log = new LogWrapper();
        log.append(LogProtocol.CommonKey.KEY_TOPIC.getName(), topic.getName());
        log.append(LogProtocol.CommonKey.KEY_LOG_LEVEL.getName(), String.valueOf(level.getLevel()));
        log.append(LogProtocol.CommonKey.KEY_EVENT_ID.getName(), event.getName());
        return log;
    }
}
