/*
 * Dialog callback in GroupMemberListActivity for one member's uid. Confirming asks the presenter
 * to remove that member. Cancelling clears the activity's pending uid to -1 and redraws the list.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class RemoveAdminDialogListener implements DialogManager.DialogCallback {
    final long userId;
    final GroupMemberListActivity activity;

    RemoveAdminDialogListener(GroupMemberListActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onOk() {
        // Only starts the request here; any change in the list comes from the presenter.
        activity.getMvpPresenter().removeMember(userId);
    }

    @Override
    public void onCancel() {
        // Resetting to -1 before the redraw lets the adapter draw rows with no member pending.
        activity.pendingUid = -1L;
        activity.refreshAdapter();
    }
}
