/*
 * Polls the recorder's peak amplitude every 500 ms while recording and shows it as a decibel
 * level. The loop ends when message 1 is removed or the recorder is gone.
 */
package cn.com.bralavan.hayo.audio.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class VolumeHandlerCallback implements Handler.Callback {
    final RecordingVoicePresenter presenter;
    VolumeHandlerCallback(RecordingVoicePresenter presenter) {this.presenter = presenter;}

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 1) {
            if(presenter.audioRecorder == null) {
                return false;
            }

            // Amplitude is divided by 100 and turned into decibels only above 1. For example, 1000
            // gives a ratio of 10 and 20 dB, while 100 or less shows 0.
            double ratio = (double)presenter.audioRecorder.getCurrentRecordMaxAmplitude() / 100.0D;
            double db = 0.0D;
            if(ratio > 1.0D) {
                db = 20.0D * Math.log10(ratio);
            }

            double volume1 = db;
            Log.d("RecordingVoiceActivity", "volume--->分贝 = " + volume1);
            if(presenter.getMvpView()!= null){
                presenter.getMvpView().showProgress(volume1);
            }
            // Re-posting keeps the loop alive until RecordingCallback removes message 1.
            presenter.handler.sendEmptyMessageDelayed(1, 500L);
        }

        return false;
    }
}
