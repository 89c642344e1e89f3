package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the user recorded a voice before, and that voice.
 */
@Data
public class HistoryVoiceInfo implements Serializable {
    private boolean hasVoice;
    private HistoryVoiceBean historyVoice;

    @Data
    public static class HistoryVoiceBean implements Serializable {
        private long id;
        private String voiceUrl;
        /** In seconds. */
        private int voiceLength;
    }
}
