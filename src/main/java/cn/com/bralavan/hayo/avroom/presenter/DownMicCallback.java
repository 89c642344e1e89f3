/*
 * Handles the reply to a request that takes a user off the mic. Both outcomes are logged with the
 * account, and a success also tells the attached view through onMicDown unless silent was set.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

class DownMicCallback implements RequestCallback<String> {

    final HomePartyPresenter presenter;
    final String account;
    final boolean silent;

    DownMicCallback(HomePartyPresenter presenter, String account, boolean silent) {
        this.presenter = presenter;
        this.account = account;
        this.silent = silent;
    }

    @Override
    public void onSuccess(String name) {
        // 看看有没有牛逼一点的写法
        Logger.i("用户%1$s下麦成功：%2$s", this.account, name);
        // This is skipped when the view is detached, which avoids dereferencing a null view.
        if (!silent && presenter.getMvpView() != null) {
            presenter.getMvpView().onMicDown();
        }
    }

    @Override
    public void onFail(int code, String error) {
        Logger.i("用户%1$s下麦失败：%2$s----", this.account, error);
    }
}
