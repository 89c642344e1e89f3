package com.dratavan.xchat_android_core.audio.event;

/**
 * Asks the private chat to show the shake-heart dialog with the text hint it carries (empty for
 * none).
 */
public class VoiceShakeHeartEvent {
    public String showTextHint;

    public VoiceShakeHeartEvent(String showTextHint) {
        this.showTextHint = showTextHint;
    }
}
