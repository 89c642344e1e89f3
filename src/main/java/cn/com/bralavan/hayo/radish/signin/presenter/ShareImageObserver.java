/*
 * Hands the share URL string produced by loadShareImage to showShareImage, or the error text to
 * onShareImageError. Either call is skipped when the presenter currently has no view.
 */
package cn.com.bralavan.hayo.radish.signin.presenter;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class ShareImageObserver extends BeanObserver<String> {
    final SignInPresenter presenter;

    ShareImageObserver(SignInPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String shareUrl) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showShareImage(shareUrl);
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        if (presenter.mMvpView != null) {
            presenter.mMvpView.onShareImageError(msg);
        }
    }
}
