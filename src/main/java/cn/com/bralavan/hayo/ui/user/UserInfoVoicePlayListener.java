/*
 * Voice playback listener for UserInfoActivity: completion, interruption and error each reset
 * playState to 0 and refresh the play icon, while prepare and progress do nothing.
 */
package cn.com.bralavan.hayo.ui.user;

import com.netease.nimlib.sdk.media.player.OnPlayListener;

class UserInfoVoicePlayListener implements OnPlayListener {
    final UserInfoActivity activity;

    UserInfoVoicePlayListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {
        //播放结束，修改图标
        activity.playState = 0;
        // The same reset in all three end paths keeps the icon from showing the old state after
        // playback stops for any reason.
        activity.updatePlayIcon();
    }

    @Override
    public void onInterrupt() {
        //播放停止
        activity.playState = 0;
        activity.updatePlayIcon();
    }

    @Override
    public void onError(String error) {
        //播放出错
        activity.playState = 0;
        activity.updatePlayIcon();
    }

    @Override
    public void onPlaying(long curPosition) {
    }
}
