/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * A player without a speaker: start reports prepared and playing at once and completion on the
 * next turn of the main loop; stop before that reports an interruption. A local path that does
 * not exist is an error; a remote url is taken as playable.
 */
public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnPlayListener listener;
    private boolean playing;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                playing = false;
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        }
    };

    public AudioPlayer(Context context) {
    }

    public AudioPlayer(Context context, String dataSource, OnPlayListener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stop();
        if (dataSource == null || (!dataSource.contains("://") && !new File(dataSource).exists())) {
            if (listener != null) {
                listener.onError("no such audio: " + dataSource);
            }
            return;
        }
        playing = true;
        if (listener != null) {
            listener.onPrepared();
            listener.onPlaying(0);
        }
        handler.post(finish);
    }

    public void stop() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(finish);
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }
}
