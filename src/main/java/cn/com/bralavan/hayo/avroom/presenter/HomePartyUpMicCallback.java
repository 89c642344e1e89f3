/*
 * Logs the reply to a request that puts the given account on the mic, with the returned text on
 * success or the error on failure; nothing else changes.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

class HomePartyUpMicCallback implements RequestCallback<String> {

    final HomePartyPresenter presenter;
    final String account;

    HomePartyUpMicCallback(HomePartyPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onSuccess(String name) {
        Logger.i("用户%1$s上麦成功：%2$s", this.account, name);
    }

    @Override
    public void onFail(int code, String error) {
        Logger.i("用户%1$s上麦失败：%2$s----", this.account, error);
    }
}
