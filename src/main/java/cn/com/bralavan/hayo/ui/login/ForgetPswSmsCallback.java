/*
 * Handles the result of the SMS code request from ForgetPswActivity. Success starts the resend
 * countdown, toasts the returned string and closes the progress dialog. Failure toasts the error
 * message, closes the dialog and logs.
 */
package cn.com.bralavan.hayo.ui.login;

import com.orhanobut.logger.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ForgetPswSmsCallback implements SingleObserver<String> {

    final ForgetPswActivity activity;

    ForgetPswSmsCallback(ForgetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String s) {
        activity.startCountDown();

        activity.toast(s);
        if (activity.getDialogManager() != null) {
            activity.getDialogManager().dismissDialog();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
        if (activity.getDialogManager() != null) {
            activity.getDialogManager().dismissDialog();
        }
        // The entry is logged under the RegisterActivity tag, so filtering on that tag also shows
        // this failure.
        Logger.e("RegisterActivity", "获取短信失败!");
    }
}
