/*
 * Reacts to recorder events for RecordingVoicePresenter and starts or stops the volume polling on
 * its handler. A start posts message 1, which VolumeHandlerCallback keeps re-posting. Every end
 * event removes that message and calls onMatchStop. Success stores the file and rounded duration
 * on the presenter, where the later upload and save read them.
 */
package cn.com.bralavan.hayo.audio.presenter;

import android.util.Log;

import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import java.io.File;

class RecordingCallback implements IAudioRecordCallback {
    final RecordingVoicePresenter presenter;
    RecordingCallback(RecordingVoicePresenter presenter) {this.presenter = presenter;}
    public void onRecordReady() {
        Log.d("RecordingVoiceActivity", "onRecordReady");
    }

    public void onRecordStart(File audioFile, RecordType recordType) {
        Log.d("RecordingVoiceActivity", "onRecordStart : " + audioFile.getPath() + "type: " + recordType.name());
        // Starts the volume poll loop, which VolumeHandlerCallback repeats every 500 ms.
        presenter.handler.sendEmptyMessage(1);
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().showVoiceWave();
        }
    }

    public void onRecordSuccess(File audioFile, long duration, RecordType recordType) {
        double durationSeconds = duration / 1000.0;
        // Rounds to the nearest second: 4600 ms gives 4.6, which rounds to 5 and is kept, while
        // 4400 ms rounds to 4 and is rejected below.
        presenter.audioDuration = (int) Math.round(durationSeconds);
        presenter.audioFile = audioFile;
        Log.d("RecordingVoiceActivity", "onRecordSuccess : " + audioFile.getPath() + "   dura:" + durationSeconds + "   length:" + presenter.audioDuration + "   type:" + recordType.name());
        // Under five rounded seconds the recording is reset to state 0; otherwise it moves to
        // state 2.
        if(presenter.audioDuration < 5) {
            presenter.onRecordTooShort();
        } else {
            presenter.setRecordFinished();
        }
        // Ends the polling so no amplitude reads run after recording stops.
        presenter.handler.removeMessages(1);
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().onMatchStop();
        }
    }

    public void onRecordFail() {
        Log.d("RecordingVoiceActivity", "onRecordFail");
        presenter.onRecordTooShort();
        presenter.handler.removeMessages(1);
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().onMatchStop();
        }
    }

    public void onRecordCancel() {
        Log.d("RecordingVoiceActivity", "onRecordCancel");
        presenter.resetRecording();
        presenter.handler.removeMessages(1);
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().onMatchStop();
        }
    }

    public void onRecordReachedMaxTime(int maxTime) {
        Log.d("RecordingVoiceActivity", "onRecordReachedMaxTime");
        ToastUtil.show("Recording time is too long");
        presenter.handler.removeMessages(1);
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().onMatchStop();
        }
    }
}
