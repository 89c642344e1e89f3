/*
 * Web view result callback for MeFragment: it ignores the result string, starts a refresh of the
 * current user's info and subscribes without handling the outcome.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.user.UserModel;

class NobleIntroRefreshListener implements CommonWebViewActivity.ResultCallback {
    final MeFragment owner;

    NobleIntroRefreshListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        UserModel.get().updateCurrentUserInfo().subscribe();
    }
}
