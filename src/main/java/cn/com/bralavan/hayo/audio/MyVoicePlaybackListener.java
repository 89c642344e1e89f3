/*
 * Relays audio player events to the my-voice list adapter so that its playing flag follows
 * playback. Prepared sets the flag, completion and error clear it, and progress ticks are ignored.
 * Each relay is skipped while the adapter is null. unregisterListener removes this listener from
 * AudioCallbackUtils.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.audio.manager.AudioCallbackUtils;
import cn.com.bralavan.hayo.audio.manager.AudioPlayCallback;

class MyVoicePlaybackListener implements AudioPlayCallback {
    final MyVoiceActivity activity;

    MyVoicePlaybackListener(MyVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaying(long currentDuration) {

    }

    /**
     * 播放完成回调
     */
    @Override
    public void onCompletion() {
        if (activity.voiceListAdapter != null) {
            activity.voiceListAdapter.setPlaying(false);
        }
    }

    /**
     * 播放异常回调
     */
    @Override
    public void onError(String url) {
        if (activity.voiceListAdapter != null) {
            activity.voiceListAdapter.setPlaying(false);
        }
    }

    /**
     * 开始准备播放回调
     */
    @Override
    public void onPrepared() {
        if (activity.voiceListAdapter != null) {
            activity.voiceListAdapter.setPlaying(true);
        }
    }

    @Override
    public void unregisterListener() {
        AudioCallbackUtils.unregisterListener(this);
    }
}
