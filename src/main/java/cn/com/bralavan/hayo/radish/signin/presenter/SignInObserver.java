/*
 * Handles the reply to SignInPresenter.sign, forwarding any failure message to onSignError when a
 * view is attached.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.radish.signin.bean.SignInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class SignInObserver extends BeanObserver<SignInfo> {
    final SignInPresenter presenter;

    SignInObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignInfo signInfo) {
        if (presenter.mMvpView != null) {
            // Only the gold amount from SignInfo reaches the view, as a long through
            // showSignGoldNum; the rest of the SignInfo object is not passed on.
            presenter.mMvpView.showSignGoldNum(signInfo.getSignGoldNum());
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onSignError(msg);
        }
    }
}
