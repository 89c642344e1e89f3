/*
 * Confirmation-dialog callback for a role change on the add-admin screen. OK asks the presenter to
 * remove the manager role for userId when isSingle is true, and to add it otherwise. Cancel closes
 * the dialog and resets the activity's selectedUid to -1.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager.DialogCallback;

class AdminDialogListener implements DialogCallback {
    final AdminAddActivity activity;
    final boolean isSingle;
    final long userId;

    AdminDialogListener(AdminAddActivity activity, boolean isSingle, long userId) {
        this.activity = activity;
        this.isSingle = isSingle;
        this.userId = userId;
    }

    @Override
    public void onCancel() {
        activity.getDialogManager().dismissDialog();
        activity.selectedUid = -1;
    }

    @Override
    public void onOk() {
        if (!this.isSingle) {
            activity.getMvpPresenter().addManager(Long.valueOf(this.userId));
        } else {
            activity.getMvpPresenter().removeManager2(this.userId);
        }

    }
}
