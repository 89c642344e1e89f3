/*
 * Dialog callback that, on OK, calls setManager on TeamMemberListActivity with the member, flag
 * and list position captured when the callback was built. Dismiss and cancel go to
 * DialogCallbackUtil's shared notifiers.
 */
package cn.com.bralavan.hayo.team.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

public final class TeamMemberFlagOkCallback
    implements DialogManager.DialogCallback {
    @Override
    public final void onOk() {
        activity.setManager(memberInfo, flag, position);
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
    /**
     * Passed unchanged as the second argument of setManager; this class never reads it otherwise.
     */
    private final boolean flag;
    private final TeamMemberInfo memberInfo;
    private final int position;
    public TeamMemberFlagOkCallback(TeamMemberListActivity teammemberlistactivity, TeamMemberInfo teammemberinfo, boolean flag1, int i)
    {
        activity = teammemberlistactivity;
        memberInfo = teammemberinfo;
        flag = flag1;
        position = i;
    }
}
