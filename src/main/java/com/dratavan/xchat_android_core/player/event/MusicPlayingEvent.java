package com.dratavan.xchat_android_core.player.event;

/**
 * The room's music player started or resumed playing.
 */
public class MusicPlayingEvent {
}
