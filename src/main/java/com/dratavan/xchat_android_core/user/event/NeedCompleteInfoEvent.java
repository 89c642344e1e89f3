package com.dratavan.xchat_android_core.user.event;

/**
 * Posted when the login user has no profile yet (no nick) and must complete it.
 */
public class NeedCompleteInfoEvent {
}
