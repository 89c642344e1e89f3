package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Result of a currency transfer from the member search: a fixed success message, or the error's message.
 */
class FamilyTransferObserver implements SingleObserver<String> {
    final FamilyMemberDialogListener parent;

    FamilyTransferObserver(FamilyMemberDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        parent.activity.toast(parent.activity.getResources().getString(R.string.family_transfer_currency_success));
    }

    @Override
    public void onError(Throwable e) {
        parent.activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
