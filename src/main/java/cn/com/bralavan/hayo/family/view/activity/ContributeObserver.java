/*
 * Reports the result of a currency contribution as toasts on the activity, which it reaches
 * through the owning dialog listener. It also registers its subscription with that activity's
 * composite disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class ContributeObserver implements io.reactivex.SingleObserver<String> {
    final ContributeDialogListener owner;

    ContributeObserver(ContributeDialogListener owner) {
        super();
        this.owner = owner;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        this.owner.activity.toast(this.owner.activity.getString(R.string.contribute_successfully));
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        // The failure text comes from the throwable itself, not from a string resource.
        this.owner.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.owner.activity.mCompositeDisposable.add(disposable);
    }
}
