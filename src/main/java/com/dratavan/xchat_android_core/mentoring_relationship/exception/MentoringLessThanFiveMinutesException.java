package com.dratavan.xchat_android_core.mentoring_relationship.exception;


public class MentoringLessThanFiveMinutesException extends Exception {

    public MentoringLessThanFiveMinutesException(String message) {
        super(message);
    }
}
