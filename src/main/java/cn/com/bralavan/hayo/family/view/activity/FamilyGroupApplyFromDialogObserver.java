/*
 * Reports a group join request made through FamilyGroupApplyAltDialogListener. It toasts a success
 * resource or the error message on the home activity reached through that listener, and registers
 * its subscription with the activity's composite disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyGroupApplyFromDialogObserver implements io.reactivex.SingleObserver<String> {
    final FamilyGroupApplyAltDialogListener listener;

    FamilyGroupApplyFromDialogObserver(FamilyGroupApplyAltDialogListener dialogListener) {
        super();
        this.listener = dialogListener;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        // The returned string is not shown; success always uses the same resource text.
        this.listener.activity.toast(this.listener.activity.getString(R.string.family_application_group_success));
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.listener.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.listener.activity.mCompositeDisposable.add(disposable);
    }
}
