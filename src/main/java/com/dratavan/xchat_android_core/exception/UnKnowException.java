package com.dratavan.xchat_android_core.exception;

/**
 * A failure whose reason the server did not give (or that the caller cannot act on).
 */
public class UnKnowException extends Exception {
    public UnKnowException() {
        super("unknown error");
    }
}
