/*
 * Dialog callback for one member row of the member list. Confirming calls the activity's
 * muteMember with true for the stored member and row position. Dismiss and cancel are only
 * reported to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.team.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

/**
 * 管理模块:成员列表界面(查看,禁言,移除)
 */
class MemberRoleDialogCallback implements DialogManager.DialogCallback {
    final TeamMemberListActivity activity;
    final TeamMemberInfo memberInfo;
    /**
     * Row index captured when the dialog was created; it is handed to muteMember unchanged.
     */
    final int position;

    MemberRoleDialogCallback(TeamMemberListActivity activity, TeamMemberInfo memberInfo, int position) {
        this.activity = activity;
        this.memberInfo = memberInfo;
        this.position = position;
    }

    @Override
    public void onOk() {
        activity.muteMember(memberInfo, true, position);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }
}
