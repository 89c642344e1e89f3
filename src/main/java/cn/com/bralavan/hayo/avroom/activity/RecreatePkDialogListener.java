/*
 * Dialog callback for creating the PK again. Confirm shows a waiting dialog and calls createPk
 * with redTeamMembers, then blueTeamMembers, as set by the team select callbacks.
 * CreatePkAgainObserver handles the result and dismisses the dialog.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class RecreatePkDialogListener implements DialogManager.DialogCallback {
    final CreatePKActivity activity;

    RecreatePkDialogListener(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onOk() {
        this.activity.getDialogManager().showWaitingDialog(this.activity);
        this.activity.getMvpPresenter().createPk(this.activity.redTeamMembers, this.activity.blueTeamMembers).subscribe(new CreatePkAgainObserver(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
