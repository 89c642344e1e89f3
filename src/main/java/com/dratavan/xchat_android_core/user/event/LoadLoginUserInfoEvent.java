package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the login user's info has been loaded from the server.
 */
public class LoadLoginUserInfoEvent {
}
