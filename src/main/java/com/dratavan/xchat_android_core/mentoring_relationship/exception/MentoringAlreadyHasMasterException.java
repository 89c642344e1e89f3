package com.dratavan.xchat_android_core.mentoring_relationship.exception;

/**
 * The server refused a mentoring request because the apprentice already has a master; code is the
 * server's code.
 */
public class MentoringAlreadyHasMasterException extends Exception {
    private final int code;

    public MentoringAlreadyHasMasterException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
