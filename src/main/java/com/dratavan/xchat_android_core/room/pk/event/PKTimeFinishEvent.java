package com.dratavan.xchat_android_core.room.pk.event;

/**
 * The PK's time ran out.
 */
public class PKTimeFinishEvent {
}
