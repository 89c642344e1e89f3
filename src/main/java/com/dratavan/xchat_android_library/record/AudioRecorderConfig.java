/*
 * Holds the fixed settings an ExtAudioRecorder reads: which backend to use, duration, sample rate,
 * source, channel layout, sample format, an amplitude Handler and a failure listener. Values are
 * copied from a Builder once at construction and are then only read through getters. The Builder
 * shown sets only the backend flag, so every other value keeps its default and the Handler and
 * listener stay null, which leaves the amplitude thread and failure callbacks off.
 */
package com.dratavan.xchat_android_library.record;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;

public class AudioRecorderConfig {
    /**
     * ExtAudioRecorder's constructor walks this array in order, highest rate first, when the
     * MediaRecorder backend is chosen; index 3 is 8000 Hz.
     */
    public static final int[] SAMPLE_RATES = new int[]{44100, 22050, 11025, 8000};
    private boolean useAudioRecord;
    private int maxDurationSeconds;
    private int sampleRate;
    private int audioSource;
    private int channelConfig;
    private int audioFormat;

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public Handler getHandler() {
        return handler;
    }

    private Handler handler;

    public int getSampleRate() {
        return sampleRate;
    }

    public ExtAudioRecorder.OnFailListener getListener() {
        return listener;
    }

    private ExtAudioRecorder.OnFailListener listener;

    public int getAudioSource() {
        return audioSource;
    }

    public int getMaxDurationSeconds() {
        return maxDurationSeconds;
    }

    public boolean isUseAudioRecord() {
        return useAudioRecord;
    }

    private AudioRecorderConfig(Builder builder) {
        listener = builder.listener;
        useAudioRecord = builder.useAudioRecord;
        maxDurationSeconds = builder.maxDurationSeconds;
        sampleRate = builder.sampleRate;
        audioSource = builder.audioSource;
        audioFormat = builder.audioFormat;
        handler = builder.handler;
        channelConfig = builder.channelConfig;
    }


    public static class Builder {
        private ExtAudioRecorder.OnFailListener listener;
        private boolean useAudioRecord;
        /**
         * Two minutes; the recorder also sizes its AudioRecord period from this, e.g. 120 * 8000 /
         * 1000 = 960 frames at the default rate.
         */
        private int maxDurationSeconds = 2 * 60;

        private Handler handler;

        private int sampleRate = SAMPLE_RATES[3];
        private int audioSource = MediaRecorder.AudioSource.MIC;
        private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
        private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;


        public Builder setUseAudioRecord(boolean useAudioRecord) {
            this.useAudioRecord = useAudioRecord;
            return this;
        }

        public AudioRecorderConfig build() {
            return new AudioRecorderConfig(this);
        }
    }
}
