/*
 * Dialog callback that, on OK, asks TeamMemberListActivity to remove the captured member at the
 * captured position. Dismiss and cancel go to DialogCallbackUtil's shared notifiers.
 */
package cn.com.bralavan.hayo.team.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

public final class TeamMemberOkCallback
    implements DialogManager.DialogCallback {
    @Override
    public final void onOk() {
        activity.removeMember(memberInfo, position);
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

    private final TeamMemberListActivity activity;
    private final TeamMemberInfo memberInfo;
    /**
     * Captured when the dialog is built, so it is the member's index in the list as it stood then.
     */
    private final int position;
    public TeamMemberOkCallback(TeamMemberListActivity teammemberlistactivity, TeamMemberInfo teammemberinfo, int i)
    {
        activity = teammemberlistactivity;
        memberInfo = teammemberinfo;
        position = i;
    }
}
