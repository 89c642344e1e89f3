/*
 * Bridges a confirmation dialog to NimTeamManagementActivity: pressing OK calls deleteTeam on the
 * activity given at construction. Dismiss and cancel do nothing team-specific and are handed to
 * DialogCallbackUtil's shared notifiers.
 */
package cn.com.bralavan.hayo.team.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class DeleteTeamDialogCallback
    implements DialogManager.DialogCallback {
    @Override
    public final void onOk() {
        activity.deleteTeam();
    }

    @Override
    public void dismiss()
    {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel()
    {
        DialogCallbackUtil.notifyCancel(this);
    }

    private final NimTeamManagementActivity activity;
    public DeleteTeamDialogCallback(NimTeamManagementActivity nimteammanagementactivity)
    {
        activity = nimteammanagementactivity;
    }
}
