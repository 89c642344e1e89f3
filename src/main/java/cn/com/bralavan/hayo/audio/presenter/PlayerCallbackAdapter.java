/*
 * Turns audio player callbacks into view updates for RecordingVoicePresenter. Prepared sets
 * playing on, completion and error set it off, and progress is forwarded in whole seconds. Each
 * callback skips the view when it is detached.
 */
package cn.com.bralavan.hayo.audio.presenter;

import cn.com.bralavan.hayo.audio.manager.AudioPlayCallback;

import com.dratavan.xchat_android_library.utils.log.Logger2;

class PlayerCallbackAdapter implements AudioPlayCallback {
    final RecordingVoicePresenter presenter;
    PlayerCallbackAdapter(RecordingVoicePresenter presenter) {this.presenter = presenter;}

    public void onPrepared() {
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().setPlaying(true);
        }
    }

    public void onCompletion() {
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().setPlaying(false);
        }
    }

    public void onPlaying(long duration) {
        Logger2.info("RecordingVoiceActivity", "duration = " + duration);
        if(presenter.getMvpView()!=null){
            // Integer division truncates, so a duration of 2750 becomes 2.
            presenter.getMvpView().onPageSelected((int) (duration / 1000));
        }
    }

    public void onError(String error) {
        if(presenter.getMvpView()!=null){
            presenter.getMvpView().setPlaying(false);
        }

    }
}
