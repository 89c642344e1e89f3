package cn.com.bralavan.hayo.module_hall.hall.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * Confirming the exit prompt makes the user leave the hall; cancel changes nothing.
 */
class ExitHallDialogListener implements DialogManager.DialogCallback {
    final GroupMemberListActivity activity;

    ExitHallDialogListener(GroupMemberListActivity activity) {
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
