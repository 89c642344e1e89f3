/*
 * Stand-in for the Aliyun log service SDK's LogException: why a log post was refused.
 */
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    private final String errorCode;

    public LogException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "LogException[" + errorCode + "]: " + getMessage();
    }
}
