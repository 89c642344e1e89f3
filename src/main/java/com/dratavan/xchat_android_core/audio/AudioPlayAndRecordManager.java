package com.dratavan.xchat_android_core.audio;

import android.content.Context;
import android.media.AudioManager;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

/**
 * One player and one recorder for the user's voice introduction, shared by the screens that play
 * or record it: a screen installs its own player (setPlayer) before play(), so only one voice
 * plays at a time.
 */
public class AudioPlayAndRecordManager {
    /** The longest voice introduction, in seconds. */
    private static final int MAX_RECORD_SECONDS = 60;

    private AudioPlayer player;
    private AudioRecorder recorder;

    private AudioPlayAndRecordManager() {
    }

    public static AudioPlayAndRecordManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final AudioPlayAndRecordManager INSTANCE = new AudioPlayAndRecordManager();
    }

    /** A new player of url (may be null: set later with setDataSource), made the current one. */
    public AudioPlayer getAudioPlayer(String url, OnPlayListener listener) {
        stopPlay();
        player = new AudioPlayer(BasicConfig.INSTANCE.getAppContext(), url, listener);
        return player;
    }

    /** A new AAC recorder reporting to callback, made the current one. */
    public AudioRecorder getAudioRecorder(Context context, IAudioRecordCallback callback) {
        if (recorder != null) {
            recorder.destroyAudioRecorder();
        }
        recorder = new AudioRecorder(context, RecordType.AAC, MAX_RECORD_SECONDS, callback);
        return recorder;
    }

    public AudioPlayer getPlayer() {
        return player;
    }

    /** Makes player the current one, stopping the one before. */
    public void setPlayer(AudioPlayer player) {
        if (this.player != player) {
            stopPlay();
        }
        this.player = player;
    }

    public void play() {
        if (player != null) {
            player.start(AudioManager.STREAM_MUSIC);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void stopPlay() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void startRecord() {
        if (recorder != null) {
            recorder.startRecord();
        }
    }

    /** Ends the recording: its file goes to the callback, or is dropped when cancel. */
    public void stopRecord(boolean cancel) {
        if (recorder != null) {
            recorder.completeRecord(cancel);
        }
    }

    /** Stops both and lets them go. */
    public void release() {
        stopPlay();
        player = null;
        if (recorder != null) {
            recorder.destroyAudioRecorder();
            recorder = null;
        }
    }
}
