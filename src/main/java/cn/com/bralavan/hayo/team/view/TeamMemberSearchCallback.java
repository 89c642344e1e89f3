/*
 * Dialog callback for the member search list: OK calls setMemberDisabled on the activity with the
 * captured member, the value true and the captured position. Dismiss notifies DialogCallbackUtil,
 * but cancel does nothing.
 */
package cn.com.bralavan.hayo.team.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

class TeamMemberSearchCallback implements DialogManager.DialogCallback {
    final TeamMemberSearchListActivity activity;
    final TeamMemberInfo memberInfo;
    final int position;
    TeamMemberSearchCallback(TeamMemberSearchListActivity teammembersearchlistactivity, TeamMemberInfo teammemberinfo, int i)
    {
        activity = teammembersearchlistactivity;
        memberInfo = teammemberinfo;
        position = i;
    }

    @Override
    public void dismiss()
    {
        DialogCallbackUtil.notifyDismiss(this);
    }

    /**
     * Empty body: unlike dismiss, a cancel sends no notification to DialogCallbackUtil.
     */
    @Override
    public void onCancel()
    {
    }

    @Override
    public void onOk()
    {
        activity.setMemberDisabled(memberInfo, true, position);
    }
}
