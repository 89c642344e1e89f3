package com.dratavan.xchat_android_core.mentoring_relationship.exception;


public class MentoringMissionExpiredException extends Exception {

    public MentoringMissionExpiredException(String message) {
        super(message);
    }
}
