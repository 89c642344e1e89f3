package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when completing the login user's profile failed; errorMsg says why.
 */
public class CurrentUserInfoCompleteFailEvent {
    public String errorMsg;

    public CurrentUserInfoCompleteFailEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
