/*
 * Reports the result of loadSignRemind. Success calls onSignRemindSuccess with no payload,
 * ignoring the Boolean the request returns, and failure passes its message to onSignRemindError.
 * Nothing is called while there is no view.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class SignRemindObserver extends BeanObserver<Boolean> {
    final SignInPresenter presenter;

    SignRemindObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onSignRemindSuccess();
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onSignRemindError(msg);
        }
    }
}
