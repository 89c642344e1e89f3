/*
 * Receives NIM audio recorder callbacks and writes the results into AudioRecordActivity's shared
 * fields recordDuration, recordFile and recordState. It then calls updateState with the new state.
 * State 0 is set after failure or cancel, and 2 after a successful recording of at least two
 * seconds.
 */
package cn.com.bralavan.hayo.audio;

import android.util.Log;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

class RecordCallback implements IAudioRecordCallback {
    final AudioRecordActivity activity;

    RecordCallback(AudioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordReady() {
        Log.d("AudioRecordActivity", "onRecordReady");
    }

    @Override

    public void onRecordStart(File file, RecordType recordType) {
        Log.d("AudioRecordActivity", "onRecordStart : " + file.getPath() + "type: " + recordType.name());
    }

    @Override
    public void onRecordSuccess(File file, long l, RecordType recordType) {
        double d = l;
        double seconds = d / 1000.0;
        // 录音不足 2 秒按失败处理
        if (seconds < 2.0) {
            // Reuses the failure path so a short clip shows the too-short toast and resets the
            // state to 0. For example, 1999 ms becomes 1.999 s and is rejected.
            onRecordFail();
            return;
        }
        // Rounds to the nearest whole second, with halves rounding up. For example, 3499 ms gives
        // 3.499 s and stores 3, and 2500 ms gives 2.5 s and stores 3.
        activity.recordDuration = (int) Math.round(seconds);
        Log.d("AudioRecordActivity", "onRecordSuccess : " + file.getPath() + "lenth  ：" + activity.recordDuration + "type : " + recordType.name());
        activity.toast(activity.getString(R.string.record_complete));
        activity.recordFile = file;
        activity.recordState = 2;
        activity.updateState(activity.recordState);

    }

    @Override
    public void onRecordFail() {
        Log.d("AudioRecordActivity", "onRecordFail");
        // The too-short message is shown on every failure, including failures reported by the
        // recorder itself, not only short clips.
        activity.toast(activity.getString(R.string.record_audio_time_too_short));
        activity.recordState = 0;
        activity.updateState(activity.recordState);
    }

    @Override
    public void onRecordCancel() {
        Log.d("AudioRecordActivity", "onRecordCancel");
        activity.recordState = 0;
        activity.updateState(activity.recordState);
    }

    @Override
    public void onRecordReachedMaxTime(int i) {
        Log.d("AudioRecordActivity", "onRecordReachedMaxTime");
        Math.round(i / 1000.0);
        // Only a toast. recordState and the UI state are left unchanged here.
        activity.toast(activity.getString(R.string.record_audio_time_too_long));
    }

}
