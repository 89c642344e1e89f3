/*
 * Observes a Facebook login request for LoginActivity. The subscription is added to the activity's
 * composite disposable, and an error closes the progress dialog and passes the throwable to
 * handleLoginError.
 */
package cn.com.bralavan.hayo.ui.login;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FacebookLoginRequestObserver implements SingleObserver<String> {

    final LoginActivity activity;

    FacebookLoginRequestObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onError(Throwable e) {
        activity.getDialogManager().dismissDialog();
        activity.handleLoginError(e);
    }
}
