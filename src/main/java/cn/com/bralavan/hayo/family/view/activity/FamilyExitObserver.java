/*
 * Reports the result of leaving a family. Success toasts a string resource and closes the home
 * activity, failure toasts the error text, and the subscription is kept in the activity's
 * composite disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyExitObserver implements io.reactivex.SingleObserver<String> {
    final FamilyHomeDialogListener owner;

    FamilyExitObserver(FamilyHomeDialogListener owner) {
        super();
        this.owner = owner;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        this.owner.activity.toast(this.owner.activity.getString(R.string.family_exit_successfully));
        // Only success finishes the activity; a failed exit leaves the home screen open.
        this.owner.activity.finish();
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        // This path calls Toast directly instead of using activity.toast.
        Toast.makeText(this.owner.activity, thr.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.owner.activity.mCompositeDisposable.add(disposable);
    }
}
