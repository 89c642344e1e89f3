package com.dratavan.xchat_android_core.radish.event;

/**
 * Posted on the EventBus when the user signed in for the day.
 */
public class SignInSuccessEvent {
}
