package com.dratavan.xchat_android_core.player.event;

/**
 * The current song of the room's music player changed.
 */
public class CurrentMusicUpdateEvent {
}
