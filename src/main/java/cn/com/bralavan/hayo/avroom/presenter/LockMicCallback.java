/*
 * Receives the reply to a mic-lock request, logs it with the account and sets the presenter's
 * lockInProgress flag.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

/**
 * 用户锁麦操作完成时，调用这个接口回。
 */
class LockMicCallback implements RequestCallback<String> {

    final HomePartyPresenter presenter;
    final String account;

    LockMicCallback(HomePartyPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public void onSuccess(String name) {
        Logger.i("用户%1$s锁坑成功: %2$s", String.valueOf(account), name);
        // Both outcomes set lockInProgress to true, so the flag alone does not tell success from
        // failure.
        presenter.lockInProgress = true;
    }

    @Override
    public void onFail(int code, String error) {
        Logger.i("用户%1$s锁坑失败: %2$s", String.valueOf(account), error);
        presenter.lockInProgress = true;
    }
}
