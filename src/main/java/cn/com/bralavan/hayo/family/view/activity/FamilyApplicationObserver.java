/*
 * Shows the outcome of a request to join a family as a toast on FamilyHomeActivity, which it
 * reaches through the FamilyApplyDialogListener that created this observer.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyApplicationObserver implements io.reactivex.SingleObserver<String> {
    final FamilyApplyDialogListener listener;

    FamilyApplicationObserver(FamilyApplyDialogListener dialogListener) {
        super();
        this.listener = dialogListener;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        this.listener.activity.toast(this.listener.activity.getString(R.string.family_application_success));
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.listener.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        // The subscription joins the activity's composite disposable, so disposing that set also
        // drops this pending result.
        this.listener.activity.mCompositeDisposable.add(disposable);
    }
}
