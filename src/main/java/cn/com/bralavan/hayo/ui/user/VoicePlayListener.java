/*
 * Resets the activity's voice playback state whenever playback stops.
 */
package cn.com.bralavan.hayo.ui.user;

import com.netease.nimlib.sdk.media.player.OnPlayListener;

class VoicePlayListener implements OnPlayListener {

    final UserInfoModifyActivity activity;

    VoicePlayListener(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {
        // Completion, interruption and error all set voiceState to 0 and refresh the icon, so the
        // icon is redrawn from the reset state however playback stops.
        activity.voiceState = 0;
        activity.updateVoiceIcon();
    }

    @Override
    public void onInterrupt() {
        activity.voiceState = 0;
        activity.updateVoiceIcon();
    }

    @Override
    public void onError(String s) {
        activity.voiceState = 0;
        activity.updateVoiceIcon();
    }

    @Override
    public void onPlaying(long l) {

    }
}
