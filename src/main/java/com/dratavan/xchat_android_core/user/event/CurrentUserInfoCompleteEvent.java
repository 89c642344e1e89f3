package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the login user has completed the profile (nick, avatar, ...).
 */
public class CurrentUserInfoCompleteEvent {
}
