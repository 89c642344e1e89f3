/*
 * Receives the result of a password reset request for SetPassWordActivity. Success logs the
 * response and calls finishWithDismiss; failure hands the error message to showError.
 */
package cn.com.bralavan.hayo.ui.login;

import com.orhanobut.logger.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ResetPwdCallback implements SingleObserver<String> {

    final SetPassWordActivity activity;

    ResetPwdCallback(SetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String s) {
        Logger.d(s);
        activity.finishWithDismiss();
    }

    @Override
    public void onError(Throwable e) {
        activity.showError(e.getMessage());
    }
}
