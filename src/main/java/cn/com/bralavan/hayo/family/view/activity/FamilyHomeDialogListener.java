/*
 * Handles the family menu on the home screen. Exit opens an OK dialog whose
 * FamilyExitConfirmListener calls exitFamily, which runs exitFamily2 and lets FamilyExitObserver
 * report the result. Disband opens a DisbandDialog. Transfer opens a friend picker, sends the
 * chosen uid to inviteUser and lets FamilyInviteObserver report the result.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.family.dialog.DisbandDialog;
import cn.com.bralavan.hayo.family.dialog.FamilyMenuDialog;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

class FamilyHomeDialogListener implements FamilyMenuDialog.MenuListener {
    final FamilyHomeActivity activity;

    FamilyHomeDialogListener(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Reached from FamilyExitConfirmListener.onOk once the user accepts the exit prompt.
     */
    public void exitFamily() {
        this.activity.getMvpPresenter().exitFamily2().subscribe(new FamilyExitObserver(this));
    }

    @Override // cn.com.bralavan.hayo.family.dialog.FamilyMenuDialog.MenuListener
    public void onExit(DialogInterface dialogInterface, FamilyInfo familyInfo) {
        dialogInterface.dismiss();
        this.activity.getDialogManager().showOkDialogWithCallback(this.activity.getString(R.string.family_exit_family_tip), new FamilyExitConfirmListener(this));
    }

    @Override // cn.com.bralavan.hayo.family.dialog.FamilyMenuDialog.MenuListener
    public void onDisband(DialogInterface dialogInterface, FamilyInfo familyInfo) {
        dialogInterface.dismiss();
        new DisbandDialog(this.activity).show();
    }

    @Override // cn.com.bralavan.hayo.family.dialog.FamilyMenuDialog.MenuListener
    public void onTransfer(DialogInterface dialogInterface, FamilyInfo familyInfo) {
        // The callback runs later, after a friend is confirmed in the picker; the menu dialog is
        // dismissed right after the picker starts, without waiting for it.
        FamilySelectFriendActivity.start(this.activity, (context, uid) -> {
            this.activity.getMvpPresenter().inviteUser(uid).subscribe(new FamilyInviteObserver(this));
        });
        dialogInterface.dismiss();
    }
}
