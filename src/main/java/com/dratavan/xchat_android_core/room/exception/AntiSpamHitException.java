package com.dratavan.xchat_android_core.room.exception;

/** SKELETON */
public class AntiSpamHitException extends Exception {
    public AntiSpamHitException(String message) {
        super(message);
    }
}
