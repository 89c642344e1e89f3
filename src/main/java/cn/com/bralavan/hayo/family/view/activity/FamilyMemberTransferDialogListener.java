/*
 * Handles the money transfer dialog. On transfer it closes the dialog, asks the presenter to send
 * the amount to the chosen member and subscribes FamilyMemberTransferObserver. Cancel only closes
 * the dialog.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.dialog.TransferDialog;

import com.dratavan.xchat_android_core.family.bean.FamilyMemberInfo;

class FamilyMemberTransferDialogListener implements TransferDialog.TransferListener {

    final FamilyMemberListActivity activity;

    FamilyMemberTransferDialogListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransfer(DialogInterface dialog, FamilyMemberInfo fTransferMoneyResp, double money) {
        // The dialog is closed before the request starts, so it stays closed even if the transfer
        // fails.
        dialog.dismiss();
        activity.getMvpPresenter()
                .transferMoney(fTransferMoneyResp, money)
                .subscribe(new FamilyMemberTransferObserver(this));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
