/*
 * Toasts the outcome of a group join on FamilyHomeActivity: a string resource on success and the
 * throwable's message on failure. It registers its subscription with the activity's composite
 * disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyJoinGroupObserver implements io.reactivex.SingleObserver<String> {
    final FamilyHomeActivity activity;

    FamilyJoinGroupObserver(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String group) {
        // The string the request returns is ignored.
        this.activity.toast(this.activity.getString(R.string.family_join_group_success));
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
