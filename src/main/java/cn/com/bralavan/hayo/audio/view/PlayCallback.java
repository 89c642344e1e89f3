/*
 * Feeds audio playback events into a BottleLayout. The prepared player's duration becomes the
 * ring's maximum, and each playing tick moves the ring. Completion fills the ring and marks
 * playCompleted, and an error stops playback with a toast. After completion, a 150 ms main-thread
 * timer bound to the layout's context hands control to ErrorObserver, which stops playback and
 * clears playCompleted again.
 */
package cn.com.bralavan.hayo.audio.view;

import cn.com.bralavan.hayo.audio.manager.AudioCallbackUtils;
import cn.com.bralavan.hayo.audio.manager.AudioPlayCallback;
import cn.com.bralavan.hayo.audio.manager.VoiceRecordManager;

import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

class PlayCallback implements AudioPlayCallback {
    final BottleLayout layout;

    PlayCallback(BottleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStart() {
        AudioCallbackUtils.onStart(PlayCallback.this);
    }

    @Override
    public void onPrepared() {
        // The duration comes from the shared VoiceRecordManager player. It is kept on the layout
        // so that later onPlaying and onCompletion calls reuse the same value.
        layout.duration = VoiceRecordManager
                .getInstance()
                .getPlayer()
                .getDuration();
        layout.plivPlay.setMaxProgress(layout.duration);
    }

    @Override
    public void onCompletion() {
        layout.plivPlay.updateProgress(layout.duration, layout.duration);
        layout.playCompleted = true;
        Single
                .timer(150, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxHelper.bindContext(layout.context))
                .subscribe(new ErrorObserver(this));
    }

    @Override
    public void onError(String errorMsg) {
        layout.stopPlay();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void onPlaying(long progress) {
        layout.plivPlay.updateProgress(progress, layout.duration);
    }
}
