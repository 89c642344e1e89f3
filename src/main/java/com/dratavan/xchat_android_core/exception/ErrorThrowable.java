package com.dratavan.xchat_android_core.exception;

/**
 * An error whose message is either a text for the user or an error code of the server or the IM
 * ("50012" = not in a room).
 */
public class ErrorThrowable extends Throwable {
    public ErrorThrowable(String message) {
        super(message);
    }
}
