/*
 * String result callback that ignores both success and failure; it keeps the card dialog reference
 * but never reads it.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.ui.webview.ResultCallback;

class NoOpStringCallbackA implements ResultCallback<String> {
    final UserInfoCardDialog owner;

    NoOpStringCallbackA(UserInfoCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFail(int code, String error) {

    }
}
