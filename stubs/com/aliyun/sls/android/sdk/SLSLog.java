/*
 * Stand-in for the Aliyun log service SDK's SLSLog: turns on the SDK's own debug logging, which
 * LOGClient writes to the Android log.
 */
package com.aliyun.sls.android.sdk;

public final class SLSLog {
    private static volatile boolean enabled;

    private SLSLog() {
    }

    public static void enableLog() {
        enabled = true;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
