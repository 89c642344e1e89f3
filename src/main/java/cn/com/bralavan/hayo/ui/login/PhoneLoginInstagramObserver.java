/*
 * Observes one login request from the phone login screen. Success closes the screen, and failure
 * passes the throwable to showLoginError. The subscription joins the activity's composite
 * disposable, so it can be disposed with the activity.
 */
package cn.com.bralavan.hayo.ui.login;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PhoneLoginInstagramObserver implements SingleObserver<String> {

    final PhoneLoginActivity activity;

    PhoneLoginInstagramObserver(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // The dialog is dismissed before the screen finishes or shows the error.
        activity.getDialogManager().dismissDialog();
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        activity.getDialogManager().dismissDialog();
        activity.showLoginError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.mCompositeDisposable.add(d);
    }
}
