/*
 * Maps audio player events to VoiceMatchActivity's playing state. Prepared sets it to true, and
 * completion or error sets it to false. Stop is passed to AudioCallbackUtils, and progress updates
 * are ignored.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.audio.manager.AudioCallbackUtils;
import cn.com.bralavan.hayo.audio.manager.AudioPlayCallback;

class VoiceMatchPlayerCallback implements AudioPlayCallback {
        final VoiceMatchActivity activity;

        VoiceMatchPlayerCallback(VoiceMatchActivity activity) {
            this.activity = activity;
        }

        public void onPlaying(long duration) {
        }

        public void onCompletion() {
            activity.updatePlayingState(false);
        }

        public void onStop() {
            // No updatePlayingState call happens here, so the activity's state after a stop
            // depends on AudioCallbackUtils.
            AudioCallbackUtils.onStop(this);
        }

        public void onError(String errorMsg) {
            activity.updatePlayingState(false);
        }

        public void onPrepared() {
            activity.updatePlayingState(true);
        }
    }
