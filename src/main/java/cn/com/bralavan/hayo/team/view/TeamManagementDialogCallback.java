/*
 * Callback for the leave-team dialog on the management screen: OK calls the activity's exitTeam,
 * while dismiss and cancel are only reported to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.team.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * 管理模块:退出公会弹窗回调
 */
public final class TeamManagementDialogCallback implements DialogManager.DialogCallback {
    private final NimTeamManagementActivity activity;

    public TeamManagementDialogCallback(NimTeamManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public final void onOk() {
        activity.exitTeam();
    }
}
