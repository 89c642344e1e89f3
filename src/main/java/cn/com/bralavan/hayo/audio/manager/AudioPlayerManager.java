package cn.com.bralavan.hayo.audio.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The one player of the voice screens (voice bottles, my voices, recording preview): a new play
 * stops the one before. Events go to the play's callback on the main thread while that callback
 * is registered with AudioCallbackUtils.
 */
public class AudioPlayerManager {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    /** How often onPlaying reports the position. */
    private static final long PROGRESS_INTERVAL = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private AudioPlayCallback callback;
    private int state = STATE_IDLE;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && mediaPlayer != null) {
                AudioPlayCallback cb = callback;
                if (AudioCallbackUtils.isRegistered(cb)) {
                    cb.onPlaying(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private AudioPlayerManager() {
    }

    private static final class SingletonHolder {
        private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    }

    public static AudioPlayerManager get() {
        return SingletonHolder.INSTANCE;
    }

    public static AudioPlayerManager getInstance() {
        return get();
    }

    /** Starts from a clean player; screens call it when they open. */
    public void init() {
        reset();
    }

    public void play(String url, AudioPlayCallback callback) {
        play(url, false, callback);
    }

    /**
     * Plays url (a file path or an http address), looping when loop is set. An empty url is
     * reported to the callback as an error.
     */
    public void play(String url, boolean loop, AudioPlayCallback callback) {
        stop();
        this.callback = callback;
        AudioCallbackUtils.onStart(callback);
        if (callback != null) {
            callback.onStart();
        }
        if (TextUtils.isEmpty(url)) {
            dispatchError("播放地址为空");
            return;
        }
        MediaPlayer player = obtainPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setLooping(loop);
            state = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            dispatchError(e.getMessage() == null ? "播放失败" : e.getMessage());
        }
    }

    private MediaPlayer obtainPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer || state != STATE_PREPARING) {
                return;
            }
            mp.start();
            state = STATE_PLAYING;
            AudioPlayCallback cb = callback;
            if (AudioCallbackUtils.isRegistered(cb)) {
                cb.onPrepared();
            }
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer || mp.isLooping()) {
                return;
            }
            state = STATE_IDLE;
            handler.removeCallbacks(progressTask);
            AudioPlayCallback cb = callback;
            callback = null;
            if (AudioCallbackUtils.isRegistered(cb)) {
                cb.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            dispatchError("播放失败(" + what + "," + extra + ")");
            return true;
        });
        return player;
    }

    private void dispatchError(String msg) {
        state = STATE_IDLE;
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        AudioPlayCallback cb = callback;
        callback = null;
        if (AudioCallbackUtils.isRegistered(cb)) {
            cb.onError(msg);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING && mediaPlayer != null) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        if (state == STATE_PAUSED && mediaPlayer != null) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            handler.post(progressTask);
        }
    }

    /** Ends the current play; its callback gets onStop. */
    public void stop() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null && state != STATE_IDLE) {
            mediaPlayer.reset();
        }
        state = STATE_IDLE;
        AudioPlayCallback cb = callback;
        callback = null;
        if (AudioCallbackUtils.isRegistered(cb)) {
            cb.onStop();
        }
    }

    public void stopPlayback() {
        stop();
    }

    /** Stops and forgets the callback, keeping the player for the next play. */
    public void reset() {
        stop();
    }

    /** Stops and frees the player; the next play makes a new one. */
    public void release() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    public boolean isLoading() {
        return isPreparing();
    }

    /** Length of the current source in milliseconds, 0 while none is ready. */
    public long getDuration() {
        if (mediaPlayer == null || (state != STATE_PLAYING && state != STATE_PAUSED)) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }
}
