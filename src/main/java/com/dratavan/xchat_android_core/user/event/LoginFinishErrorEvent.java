package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the user info after a login could not be had; error says why.
 */
public class LoginFinishErrorEvent {
    private final String error;

    public LoginFinishErrorEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
