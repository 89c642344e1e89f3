package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted when the account is logged out and its data cleared.
 */
public class LogoutEvent {
}
