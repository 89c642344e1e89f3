/*
 * Handles the result of the delete-team request started by LeaveTeamConfirmListener: on success it
 * finishes that listener's activity, and on error it shows the error message as a toast.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

/**
 * 解散群
 */
class DeleteTeamObserver extends BeanObserver<String> {
    final LeaveTeamConfirmListener parent;

    DeleteTeamObserver(LeaveTeamConfirmListener leaveTeamConfirmListener) {
        this.parent = leaveTeamConfirmListener;
    }

    @Override
    public void onSuccess(String data) {
        parent.activity.finish();
    }

    @Override
    public void onErrorMsg(String msg) {
        parent.activity.toast(msg);
    }
}
