/*
 * After the user's voice list loads, opens the voice page when at least one voice exists.
 * Otherwise it starts voice recording for a result with request code 3.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.ActivityNavigator;

import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

class UserVoiceObserver extends DontWarnObserver<List<UserVoiceInfo>> {

    final UserInfoModifyActivity activity;

    UserVoiceObserver(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<UserVoiceInfo> userVoiceInfoList, String msg) {
        super.accept(userVoiceInfoList, msg);
        if (userVoiceInfoList.size() > 0) {
            ActivityNavigator.startMyVoice(activity.context);
        } else {
            ActivityNavigator.startRecordingVoiceForResult(activity, 3, -1L);
        }
    }
}
