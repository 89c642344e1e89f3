/*
 * Receives the result of drawSign and passes the SignDrawInfo to showSignDraw, or the error text
 * to onSignDrawError. The presenter's mMvpView is checked at delivery time, so a missing view
 * drops the result without notice.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class SignDrawObserver extends BeanObserver<SignDrawInfo> {
    final SignInPresenter presenter;

    SignDrawObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignDrawInfo signDrawInfo) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showSignDraw(signDrawInfo);
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onSignDrawError(msg);
        }
    }
}
