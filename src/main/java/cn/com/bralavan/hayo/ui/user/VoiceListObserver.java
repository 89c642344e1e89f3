/*
 * Chooses where the voice entry leads once the user's voice list loads: a non-empty list opens the
 * voice list screen, an empty one opens recording for a result.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.ActivityNavigator;

import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

class VoiceListObserver extends DontWarnObserver<List<UserVoiceInfo>> {
    final UserInfoActivity activity;

    VoiceListObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<UserVoiceInfo> userVoices, String s) {
        super.accept(userVoices, s);
        // Runs after the base accept; size() is called with no null check, so a list, possibly
        // empty, is expected.
        if (userVoices.size() > 0) {
            ActivityNavigator.startMyVoice(activity.context);
        } else {
            ActivityNavigator.startRecordingVoiceForResult(activity, 3, -1L);
        }
    }
}
