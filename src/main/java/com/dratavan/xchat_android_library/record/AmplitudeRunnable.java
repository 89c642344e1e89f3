/*
 * Polls a recorder's peak level on a background thread while it records and posts each reading to
 * the configured Handler about every 100 ms.
 */
package com.dratavan.xchat_android_library.record;

import android.os.Message;
import android.os.SystemClock;

class AmplitudeRunnable implements Runnable {
    final ExtAudioRecorder recorder;


    AmplitudeRunnable(ExtAudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        while (recorder.state == ExtAudioRecorder.State.RECORDING) {
            Message message = new Message();
            // Scales the peak into Message.what: 32767 gives 13, and 10000 gives 3 after integer
            // division.
            message.what = recorder.getMaxAmplitude() * 13 / 32767;
            recorder.config.getHandler().sendMessage(message);
            SystemClock.sleep(100);
        }
    }
}
