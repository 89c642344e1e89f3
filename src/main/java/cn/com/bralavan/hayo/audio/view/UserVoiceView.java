/*
 * MVP view contract through which a presenter shows or hides loading and delivers a list of user
 * voice entries.
 */
package cn.com.bralavan.hayo.audio.view;

import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface UserVoiceView extends MvpView {
    void showLoading2();
    void hideLoading();
    void showUserVoices(List<UserVoiceInfo> userVoiceInfoList);
}
