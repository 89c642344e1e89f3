/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/** Plays one voice message at a time, through the earpiece or the speaker. */
public class MessageAudioControl {
    private static MessageAudioControl instance;
    private final Context context;
    private AudioPlayer player;
    private boolean earPhoneMode;

    private MessageAudioControl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl(context);
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean on) {
        earPhoneMode = on;
    }

    /** Plays a file, stopping whatever plays now. */
    public void startPlayAudio(String path, OnPlayListener listener) {
        stopAudio();
        player = new AudioPlayer(context, path, listener);
        player.start(earPhoneMode ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
    }

    public boolean isPlayingAudio() {
        return player != null && player.isPlaying();
    }

    public void stopAudio() {
        if (player != null) {
            player.stop();
            player = null;
        }
    }
}
