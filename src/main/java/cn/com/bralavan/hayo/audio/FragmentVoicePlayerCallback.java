/*
 * Maps audio player events to VoiceMatchFragment's play state. Prepared marks it as playing, and
 * completion or error marks it as stopped. Stop is passed to AudioCallbackUtils, and progress is
 * ignored.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.audio.manager.AudioCallbackUtils;
import cn.com.bralavan.hayo.audio.manager.AudioPlayCallback;

class FragmentVoicePlayerCallback implements AudioPlayCallback {
        final VoiceMatchFragment fragment;

        FragmentVoicePlayerCallback(VoiceMatchFragment fragment) {
            this.fragment = fragment;
        }

        public void onPlaying(long duration) {

        }

        public void onCompletion() {
            fragment.updatePlayState(false);
        }

        public void onStop() {
            // Stop does not call updatePlayState itself, so any play-state change on stop depends
            // on AudioCallbackUtils.
            AudioCallbackUtils.onStop(this);
        }

        public void onError(String errorMsg) {
            fragment.updatePlayState(false);
        }

        public void onPrepared() {
            fragment.updatePlayState(true);
        }
    }
