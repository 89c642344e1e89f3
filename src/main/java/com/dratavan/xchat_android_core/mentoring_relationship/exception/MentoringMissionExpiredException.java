package com.dratavan.xchat_android_core.mentoring_relationship.exception;

/**
 * The server refused a mentoring request because the mission has expired; code is the server's
 * code.
 */
public class MentoringMissionExpiredException extends Exception {
    private final int code;

    public MentoringMissionExpiredException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
