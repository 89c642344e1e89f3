/*
 * Reports an inviteUser call from the transfer menu path with a toast on the home activity of the
 * owning FamilyHomeDialogListener: a success resource or the error message. Its subscription is
 * not added to any disposable.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.disposables.Disposable;

class FamilyInviteObserver implements io.reactivex.SingleObserver<String> {
    final FamilyHomeDialogListener owner;

    FamilyInviteObserver(FamilyHomeDialogListener owner) {
        super();
        this.owner = owner;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(String s) {
        this.owner.activity.toast(this.owner.activity.getString(R.string.invite_success));
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable e) {
        this.owner.activity.toast(e.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable d) {
    }
}
