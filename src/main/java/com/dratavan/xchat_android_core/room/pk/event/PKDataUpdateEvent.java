package com.dratavan.xchat_android_core.room.pk.event;

/**
 * The PK's teams, scores or members changed.
 */
public class PKDataUpdateEvent {
}
