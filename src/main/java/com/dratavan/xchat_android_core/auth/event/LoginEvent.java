package com.dratavan.xchat_android_core.auth.event;

/**
 * Posted once a login (phone, third party or automatic) has finished, IM included.
 */
public class LoginEvent {
}
