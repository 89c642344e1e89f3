package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted when the server's login answer has given the account, so its uid is known.
 */
public class GetCurrentUidEvent {
    private final boolean success;

    public GetCurrentUidEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
