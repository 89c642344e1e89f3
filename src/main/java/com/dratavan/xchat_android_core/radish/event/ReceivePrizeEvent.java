package com.dratavan.xchat_android_core.radish.event;

/**
 * Posted on the EventBus when a task prize was taken.
 */
public class ReceivePrizeEvent {
}
