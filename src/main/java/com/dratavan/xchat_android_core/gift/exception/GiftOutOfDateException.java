package com.dratavan.xchat_android_core.gift.exception;

/**
 * The server refused a gift that is no longer on sale (code 8000); its message says so.
 */
public class GiftOutOfDateException extends Exception {
    public GiftOutOfDateException(String message) {
        super(message);
    }
}
