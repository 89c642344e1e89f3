package com.dratavan.xchat_android_core.auth.exception;

/**
 * The server refused the login because the account or the device is banned: reason is its text,
 * date until when.
 */
public class BanAccountException extends Exception {
    private final String reason;
    private final long date;

    public BanAccountException(String reason, long date) {
        super(reason);
        this.reason = reason;
        this.date = date;
    }

    public String getReason() {
        return reason;
    }

    public long getDate() {
        return date;
    }
}
