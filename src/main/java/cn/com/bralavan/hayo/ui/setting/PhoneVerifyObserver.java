/*
 * Handles the result of the phone-binding request: on success it shows the bind-success dialog,
 * and on failure it toasts the error message.
 */
package cn.com.bralavan.hayo.ui.setting;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PhoneVerifyObserver implements SingleObserver<String> {
    final VerifyPhoneActivity activity;

    PhoneVerifyObserver(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Both outcomes close the progress dialog first, so it never stays on screen once the request
     * ends.
     */
    @Override
    public void onSuccess(String callback) {
        activity.getDialogManager().dismissDialog();
        activity.showBindSuccessDialog();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.getDialogManager().dismissDialog();
        activity.toast(throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }
}
