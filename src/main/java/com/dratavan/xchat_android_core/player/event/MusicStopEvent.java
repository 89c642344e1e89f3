package com.dratavan.xchat_android_core.player.event;

/**
 * The room's music player stopped: no song is current.
 */
public class MusicStopEvent {
}
