/*
 * Handles the transfer dialog opened from member search. Confirming closes the dialog and sends
 * the amount to the chosen member through the search screen's presenter, and
 * FamilyTransferObserver receives the result. Cancelling only closes the dialog.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.dialog.TransferDialog;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

class FamilyMemberDialogListener implements TransferDialog.TransferListener {

    final FamilyMemberSearchActivity activity;

    FamilyMemberDialogListener(FamilyMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransfer(DialogInterface dialogInterface, FamilyMemberInfo memberInfo, double value) {
        // The dialog is dismissed before the transfer request is subscribed, so it does not stay
        // on screen while the request runs.
        dialogInterface.dismiss();
        activity.getMvpPresenter()
                .transferMoney(memberInfo, value)
                .subscribe(new FamilyTransferObserver(this));
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
