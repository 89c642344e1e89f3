package com.dratavan.xchat_android_core.mentoring_relationship.exception;


public class MentoringAlreadyHasMasterException extends Exception {

    public MentoringAlreadyHasMasterException(String message) {
        super(message);
    }
}
