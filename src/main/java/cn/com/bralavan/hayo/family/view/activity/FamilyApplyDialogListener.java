/*
 * Turns a confirmed join dialog into a family join request. The dialog closes, the entered reason
 * goes to applyToJoin, and a FamilyApplicationObserver reports the outcome; cancelling only closes
 * the dialog.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog;

class FamilyApplyDialogListener implements JoinFamilyDialog.JoinListener {
    final FamilyHomeActivity activity;

    FamilyApplyDialogListener(FamilyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoin(DialogInterface dialogInterface, String reason) {
        dialogInterface.dismiss();
        this.activity.getMvpPresenter().applyToJoin(reason).subscribe(new FamilyApplicationObserver(this));
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
