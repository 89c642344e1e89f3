/*
 * Sends the user to one of two screens based on the outcome of a single-value check: a successful
 * result opens the bind-phone screen, and an error opens registration with its flag set to true.
 * The emitted string is not read, and the subscription handle is dropped, so the observer cannot
 * be cancelled.
 */
package cn.com.bralavan.hayo.ui.im;

import android.content.Context;

import cn.com.bralavan.hayo.ui.login.RegisterActivity;
import cn.com.bralavan.hayo.ui.login.ShowBindPhoneActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

final class BindPhoneCheckObserver implements SingleObserver<String> {
    /**
     * Used only to start the next activity.
     */
    final Context context;

    BindPhoneCheckObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String value) {
        ShowBindPhoneActivity.start(context);
    }

    @Override
    public void onError(Throwable e) {
        RegisterActivity.start(context, true);
    }
    @Override
    public void onSubscribe(Disposable d) {
    }
}
