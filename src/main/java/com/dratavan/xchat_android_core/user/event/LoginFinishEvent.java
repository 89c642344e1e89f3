package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the login, the user info included, is complete.
 */
public class LoginFinishEvent {
}
