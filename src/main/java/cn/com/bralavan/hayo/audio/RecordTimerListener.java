/*
 * Counts recording seconds on each chronometer tick, shows them as 00:SS, and stops the recorder
 * once the count passes 10.
 */
package cn.com.bralavan.hayo.audio;

import android.widget.Chronometer;

class RecordTimerListener implements Chronometer.OnChronometerTickListener {
    final AudioRecordActivity activity;

    RecordTimerListener(AudioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // -1 marks the first tick, which becomes 0. Later ticks count 1, 2 and so on; the twelfth
        // tick reaches 11 and calls stopRecord(false).
        if (activity.recordSeconds == -1) {
            activity.recordSeconds = 0;
        } else {
            activity.recordSeconds++;
        }
        if (activity.recordSeconds > 10) {
            activity.audioRecorder.stopRecord(false);
        } else {
            // Single digits are zero-padded, so 7 shows as 00:07 and 10 as 00:10.
            chronometer.setText(activity.recordSeconds < 10 ? "00:0" + activity.recordSeconds : "00:" + activity.recordSeconds);
        }
    }
}
