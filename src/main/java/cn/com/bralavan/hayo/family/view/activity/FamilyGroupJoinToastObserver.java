/*
 * Toasts the outcome of joining a group on FamilyHomeActivity: a fixed literal on success rather
 * than a string resource, and the error text on failure. Its subscription is kept in the
 * activity's composite disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import io.reactivex.disposables.Disposable;

class FamilyGroupJoinToastObserver implements io.reactivex.SingleObserver<String> {
    final FamilyHomeActivity activity;

    FamilyGroupJoinToastObserver(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        this.activity.toast("加入群成功.");
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable group) {
        this.activity.mCompositeDisposable.add(group);
    }
}
