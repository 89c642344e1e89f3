/*
 * Confirmation callback for granting or revoking the manager role on the search list screen. On OK
 * it sends the change with the member's uid. On success it updates the local model and redraws
 * just that row; on error it prints the error and toasts its message.
 */
package cn.com.bralavan.hayo.team.view;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.team.bean.TeamMemberInfo;

/**
 * 回调:成员身份被设置
 */
class SetManagerDialogCallback implements DialogManager.DialogCallback {
    final TeamMemberSearchListActivity activity;
    final TeamMemberInfo memberInfo;
    final boolean asManager;
    final int position;

    SetManagerDialogCallback(TeamMemberSearchListActivity activity, TeamMemberInfo memberInfo, boolean asManager, int position) {
        this.activity = activity;
        this.memberInfo = memberInfo;
        this.asManager = asManager;
        this.position = position;
    }

    @Override
    public void onOk() {
        activity.teamRepo.setTeamManager2(activity.teamInfo.getId(), String.valueOf(memberInfo.getUid()), asManager).compose(activity.bindToLifecycle())
                .subscribe((s, e) -> {
                    if (e != null) {
                        e.printStackTrace();
                        activity.toast(e.getMessage());
                    } else {
                        //更新成员身份
                        memberInfo.setRole(asManager ? 2 : 3);

                        //更新公会管理员个数
                        activity.teamInfo.setManagerCount(asManager ? activity.teamInfo.getManagerCount() + 1 : activity.teamInfo.getManagerCount() - 1);
                        activity.adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {

    }
}
