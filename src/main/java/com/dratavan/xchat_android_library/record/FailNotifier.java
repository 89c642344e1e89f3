/*
 * Delivers one recorder failure: run wraps the stored type and cause in a FailRecorder and hands
 * it to the configured listener, which notifyFailure has already checked is non-null.
 */
package com.dratavan.xchat_android_library.record;

class FailNotifier implements Runnable {
    final ExtAudioRecorder recorder;
    final FailRecorder.FailType type;
    final Throwable error;


    FailNotifier(ExtAudioRecorder recorder, FailRecorder.FailType type, Throwable error) {
        this.recorder = recorder;
        this.type = type;
        this.error = error;
    }

    @Override
    public void run() {
        recorder.config.getListener().onFail(new FailRecorder(type, error));
    }
}
