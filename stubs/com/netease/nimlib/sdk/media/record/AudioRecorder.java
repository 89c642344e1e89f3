/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * A recorder without a microphone: it makes an empty file in the app's cache and reports the
 * recording's steps in order, with the time between start and completion as the length, and
 * reports when the longest allowed time (seconds) is reached.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private long startTime;
    private boolean recording;
    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                callback.onRecordReachedMaxTime(maxDuration);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        callback.onRecordReady();
        try {
            file = File.createTempFile("record", recordType.getFileSuffix(), context.getCacheDir());
        } catch (IOException e) {
            callback.onRecordFail();
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        if (maxDuration > 0) {
            handler.postDelayed(maxReached, maxDuration * 1000L);
        }
    }

    /** Ends the recording: cancel throws the file away, else it is reported with its length. */
    public void completeRecord(boolean cancel) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(maxReached);
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            long length = Math.min(SystemClock.elapsedRealtime() - startTime,
                    maxDuration > 0 ? maxDuration * 1000L : Long.MAX_VALUE);
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** Nothing is heard, so the loudest level is always 0. */
    public int getCurrentRecordMaxAmplitude() {
        return 0;
    }

    public void destroyAudioRecorder() {
        if (recording) {
            completeRecord(true);
        }
    }
}
