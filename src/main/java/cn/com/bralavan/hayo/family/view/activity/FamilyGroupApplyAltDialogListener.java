/*
 * Sends a request to join a specific family group from the join dialog. On confirm the dialog
 * closes, joinGroup receives the group id as a string plus the typed reason, and
 * FamilyGroupApplyFromDialogObserver reports the result.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog;

import com.dratavan.xchat_android_core.family.bean.FamilyGroupInfo;

class FamilyGroupApplyAltDialogListener implements JoinFamilyDialog.JoinListener {
    final FamilyHomeActivity activity;
    /**
     * The group chosen when the dialog was opened, fixed for the life of this listener.
     */
    final FamilyGroupInfo group;

    FamilyGroupApplyAltDialogListener(FamilyHomeActivity activity, FamilyGroupInfo group) {
        super();
        this.activity = activity;
        this.group = group;
    }

    @Override // cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog.JoinListener
    public void onJoin(DialogInterface dialogInterface, String reason) {
        dialogInterface.dismiss();
        this.activity.getMvpPresenter().joinGroup(String.valueOf(this.group.getId()), reason).subscribe(new FamilyGroupApplyFromDialogObserver(this));
    }

    @Override // cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog.JoinListener
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
