package com.dratavan.xchat_android_core.mentoring_relationship.exception;

/**
 * The server refused a mentoring request because the two have not yet been together five minutes;
 * code is the server's code.
 */
public class MentoringLessThanFiveMinutesException extends Exception {
    private final int code;

    public MentoringLessThanFiveMinutesException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
