/*
 * Carries the sign-in detail fetched by loadSignDetail to the view's showSignDetail, and a failure
 * message to onSignDetailError. Like the other observers here, it holds the presenter rather than
 * the view and reads mMvpView only when the result arrives.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class SignDetailObserver extends BeanObserver<SignDetailInfo> {
    final SignInPresenter presenter;

    SignDetailObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SignDetailInfo signDetailInfo) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showSignDetail(signDetailInfo);
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onSignDetailError(msg);
        }
    }
}
