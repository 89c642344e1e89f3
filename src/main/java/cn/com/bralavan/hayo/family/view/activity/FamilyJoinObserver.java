/*
 * Toasts the outcome of a family join request on FamilyHomeActivity, using a success string
 * resource or the error message, and adds its subscription to the activity's composite disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyJoinObserver implements io.reactivex.SingleObserver<String> {
    final FamilyHomeActivity activity;

    FamilyJoinObserver(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        // Success leads only to a toast; the home screen is not reloaded here.
        this.activity.toast(this.activity.getString(R.string.family_join_success));
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.activity.mCompositeDisposable.add(disposable);
    }
}
