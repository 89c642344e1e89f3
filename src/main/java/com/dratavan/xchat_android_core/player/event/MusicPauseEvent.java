package com.dratavan.xchat_android_core.player.event;

/**
 * The room's music player paused.
 */
public class MusicPauseEvent {
}
