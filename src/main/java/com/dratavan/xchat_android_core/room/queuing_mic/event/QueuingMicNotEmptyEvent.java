package com.dratavan.xchat_android_core.room.queuing_mic.event;

/**
 * Somebody is waiting in the room's mic queue.
 */
public class QueuingMicNotEmptyEvent {
}
