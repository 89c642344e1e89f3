/*
 * Joins a chosen family group from the join dialog. Confirming closes the dialog and calls
 * joinGroup with the group id as text and the entered reason; FamilyGroupApplyObserver shows the
 * result, and cancel only closes the dialog.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.content.DialogInterface;

import cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog;

import com.dratavan.xchat_android_core.family.bean.FamilyGroupInfo;

class FamilyGroupApplyDialogListener implements JoinFamilyDialog.JoinListener {
    final FamilyHomeActivity activity;
    final FamilyGroupInfo group;

    FamilyGroupApplyDialogListener(FamilyHomeActivity activity, FamilyGroupInfo group) {
        super();
        this.activity = activity;
        this.group = group;
    }

    @Override // cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog.JoinListener
    public void onJoin(DialogInterface dialogInterface, String reason) {
        dialogInterface.dismiss();
        // The id is passed as text through String.valueOf, so an id of 42 is sent as "42".
        this.activity.getMvpPresenter().joinGroup(String.valueOf(this.group.getId()), reason).subscribe(new FamilyGroupApplyObserver(this));
    }

    @Override // cn.com.bralavan.hayo.family.dialog.JoinFamilyDialog.JoinListener
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
