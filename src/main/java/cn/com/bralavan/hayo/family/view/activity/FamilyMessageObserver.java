/*
 * Shows the string the request returns, or the error message, as a toast on FamilyHomeActivity.
 * The subscription is left untracked.
 */
package cn.com.bralavan.hayo.family.view.activity;

import io.reactivex.disposables.Disposable;

class FamilyMessageObserver implements io.reactivex.SingleObserver<String> {
    final FamilyHomeActivity activity;

    FamilyMessageObserver(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String msg) {
        this.activity.toast(msg);
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
    }
}
