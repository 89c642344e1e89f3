package com.dratavan.xchat_android_core.room.queuing_mic.event;

/**
 * The room's mic queue became empty.
 */
public class QueuingMicEmptyEvent {
}
