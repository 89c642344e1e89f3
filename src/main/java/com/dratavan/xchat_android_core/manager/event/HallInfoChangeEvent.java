package com.dratavan.xchat_android_core.manager.event;

/**
 * Posted when the user's hall (guild) info changed and must be reloaded.
 */
public class HallInfoChangeEvent {
}
