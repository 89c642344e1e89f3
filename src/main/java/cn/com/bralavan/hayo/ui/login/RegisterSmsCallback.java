/*
 * Handles the SMS code request result for RegisterActivity. Success starts the resend countdown,
 * closes any progress dialog and toasts the returned string. Failure toasts the error message,
 * closes the dialog and logs.
 */
package cn.com.bralavan.hayo.ui.login;

import com.orhanobut.logger.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RegisterSmsCallback implements SingleObserver<String> {

    final RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String s) {
        activity.startCountDown();

        // getDialogManager may return null, so the dismissal is guarded.
        if (activity.getDialogManager() != null) {
            activity.getDialogManager().dismissDialog();
        }
        activity.toast(s);
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
        if (activity.getDialogManager() != null) {
            activity.getDialogManager().dismissDialog();
        }
        Logger.e("RegisterActivity", "获取短信失败!");
    }
}
