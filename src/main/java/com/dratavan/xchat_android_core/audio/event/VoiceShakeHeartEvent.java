package com.dratavan.xchat_android_core.audio.event;

/**
 * Asks the private chat to show the shake-heart dialog, with or without its text hint.
 */
public class VoiceShakeHeartEvent {
    public boolean showTextHint;

    public VoiceShakeHeartEvent(boolean showTextHint) {
        this.showTextHint = showTextHint;
    }
}
