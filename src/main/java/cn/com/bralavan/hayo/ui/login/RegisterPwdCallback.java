/*
 * Receives the result of the password setup request from SetPassWordActivity. Success logs the
 * response and calls onSetupDone; failure passes the error message to showErrorToast.
 */
package cn.com.bralavan.hayo.ui.login;

import com.orhanobut.logger.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RegisterPwdCallback implements SingleObserver<String> {

    final SetPassWordActivity activity;

    RegisterPwdCallback(SetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String s) {
        Logger.d(s);
        activity.onSetupDone();
    }

    @Override
    public void onError(Throwable e) {
        activity.showErrorToast(e.getMessage());
    }
}
