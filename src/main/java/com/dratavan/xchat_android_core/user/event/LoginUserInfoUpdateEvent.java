package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the login user's info changed (reloaded or edited).
 */
public class LoginUserInfoUpdateEvent {
}
