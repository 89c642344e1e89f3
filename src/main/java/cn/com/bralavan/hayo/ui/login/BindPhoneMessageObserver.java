/*
 * Shows the result of a single string-producing call on the bind-phone screen as a toast: either
 * the success value itself or the error's message.
 */
package cn.com.bralavan.hayo.ui.login;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class BindPhoneMessageObserver implements SingleObserver<String> {

    final BinderPhoneActivity activity;

    BindPhoneMessageObserver(BinderPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        activity.toast(message);
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
    }

    /**
     * The Disposable is discarded, so this observer cannot cancel the call.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }
}
