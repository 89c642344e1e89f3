package com.dratavan.xchat_android_core.module_hall.hall.event;

/**
 * Posted on the EventBus when the hall of the user changed (joined, left, another).
 */
public class UserHallUpdateEvent {
}
