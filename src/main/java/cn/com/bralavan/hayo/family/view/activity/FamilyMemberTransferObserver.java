/*
 * Reports the result of a currency transfer to the user through the activity held by
 * FamilyMemberTransferDialogListener.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyMemberTransferObserver implements SingleObserver<String> {
    final FamilyMemberTransferDialogListener parent;

    FamilyMemberTransferObserver(FamilyMemberTransferDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String s) {
        // Success shows a fixed message. The returned string is not shown.
        parent.activity.toast(parent.activity.getResources().getString(R.string.family_transfer_currency_success));
    }

    @Override
    public void onError(Throwable e) {
        // On error, the throwable's message is shown as it is.
        parent.activity.toast(e.getMessage());
    }

    /**
     * The Disposable is not kept, so this request is not cancelled together with the activity.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }
}
