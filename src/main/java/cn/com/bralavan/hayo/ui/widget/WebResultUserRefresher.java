/*
 * After the web page reports a result, refreshes the current user's info; the result string, the
 * loaded user and failures are all discarded.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.dratavan.xchat_android_core.user.UserModel;

class WebResultUserRefresher implements CommonWebViewActivity.ResultCallback {
    final GiftDialog owner;

    WebResultUserRefresher(GiftDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        UserModel.get().updateCurrentUserInfo().subscribe(info -> {
        }, throwable -> {
        });
    }
}
