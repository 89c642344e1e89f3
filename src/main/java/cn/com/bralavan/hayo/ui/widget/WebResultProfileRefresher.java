/*
 * When the web page returns a result, reloads the current user's info and ignores the result text,
 * the returned user and any error.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.user.UserModel;

class WebResultProfileRefresher implements CommonWebViewActivity.ResultCallback {
    final GiftDialog owner;

    WebResultProfileRefresher(GiftDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        UserModel.get().updateCurrentUserInfo().subscribe(userInfo -> { }, throwable -> { });
    }
}
