/*
 * Completes a family name change. Success writes the submitted text into the activity's name field
 * and toasts a success resource, failure toasts the error, and the activity's composite disposable
 * tracks the subscription.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyInfoNameObserver implements io.reactivex.SingleObserver<String> {
    final FamilyInfoInputListener owner;
    final String text;

    FamilyInfoNameObserver(FamilyInfoInputListener owner, String text) {
        super();
        this.owner = owner;
        this.text = text;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        // The label takes the text captured at submission, not the string the request returned.
        this.owner.activity.nameText.setText(this.text);
        this.owner.activity.toast(this.owner.activity.getString(R.string.modify_success));
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.owner.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.owner.activity.mCompositeDisposable.add(disposable);
    }
}
