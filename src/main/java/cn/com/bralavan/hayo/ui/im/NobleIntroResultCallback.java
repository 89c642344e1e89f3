/*
 * Ignores the returned string and starts the user-info update with a bare subscribe, so its
 * outcome is not observed here.
 */
package cn.com.bralavan.hayo.ui.im;

import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.user.UserModel;

//贵族介绍返回后刷新当前用户信息
final class NobleIntroResultCallback implements CommonWebViewActivity.ResultCallback {
    @Override
    public void onResult(String result) {
        UserModel.get().updateCurrentUserInfo().subscribe();
    }
}
