/*
 * Handles the sign-in detail request for the main presenter. It shows the detail or the error
 * message on the attached view, which is cast to SignInView, and does nothing when no view is
 * attached.
 */
package cn.com.bralavan.hayo.home.presenter;

import cn.com.bralavan.hayo.mvp.view.SignInView;

import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class SignDetailObserver extends BeanObserver<SignDetailInfo> {

    final MainPresenter owner;

    SignDetailObserver(MainPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SignDetailInfo data) {
        // Reads the mMvpView field directly and casts it to SignInView, so the attached view must
        // implement SignInView or the cast throws.
        if (owner.mMvpView != null) {
            ((SignInView) owner.mMvpView).showSignDetail(data);
        }
    }

    @Override
    public void onErrorMsg(String message) {
        // BeanObserver supplies the error as a message string. Without a view, the message is
        // dropped.
        if (owner.mMvpView != null) {
            ((SignInView) owner.mMvpView).showSignError(message);
        }
    }

}
