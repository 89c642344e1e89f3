package com.dratavan.xchat_android_core.room.game;

/**
 * The games the user started and nobody accepted are to be cancelled.
 */
public class CancelGameEvent {
}
