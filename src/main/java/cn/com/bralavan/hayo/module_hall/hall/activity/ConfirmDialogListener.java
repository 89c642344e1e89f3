/*
 * Dialog callback for the member list screen: confirming asks the activity's presenter to leave
 * the hall, cancelling does nothing, and dismissal is reported through the shared dialog callback
 * helper.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class ConfirmDialogListener implements DialogManager.DialogCallback {
    final GroupMemberListActivity activity;

    ConfirmDialogListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
        activity.getMvpPresenter().quitHall();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
