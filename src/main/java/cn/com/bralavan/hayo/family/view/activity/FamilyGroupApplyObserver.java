/*
 * Reports a group join request made through FamilyGroupApplyDialogListener. Success toasts a fixed
 * string resource, failure toasts the throwable's message, and the subscription joins the home
 * activity's composite disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyGroupApplyObserver implements io.reactivex.SingleObserver<String> {
    final FamilyGroupApplyDialogListener listener;

    FamilyGroupApplyObserver(FamilyGroupApplyDialogListener dialogListener) {
        super();
        this.listener = dialogListener;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        this.listener.activity.toast(this.listener.activity.getString(R.string.family_application_group_success));
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        // An error produces only a toast; the dialog is already closed, so a retry means opening
        // it again.
        this.listener.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.listener.activity.mCompositeDisposable.add(disposable);
    }
}
