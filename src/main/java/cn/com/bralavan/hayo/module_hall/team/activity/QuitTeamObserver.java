/*
 * Handles the quit-team request sent by LeaveTeamConfirmListener: success finishes the listener's
 * activity, and an error shows its message as a toast.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

/**
 * 退群
 */
class QuitTeamObserver extends BeanObserver<String> {
    final LeaveTeamConfirmListener parent;

    QuitTeamObserver(LeaveTeamConfirmListener parent) {
        this.parent = parent;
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
