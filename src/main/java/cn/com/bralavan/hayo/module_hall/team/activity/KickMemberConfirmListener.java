/*
 * Confirmation callback for removing a team member: OK sends the kick request for the member's uid
 * in its chat, refreshes the team detail and lets KickMemberObserver update the list; cancel turns
 * off managing mode and redraws the list.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;

class KickMemberConfirmListener implements DialogManager.DialogCallback {
    final HTeamMemberListActivity activity;
    final HTeamMember member;

    KickMemberConfirmListener(HTeamMemberListActivity activity, HTeamMember member) {
        this.activity = activity;
        this.member = member;
    }

    // 取消时 恢复状态
    @Override
    public void onCancel() {
        activity.adapter.setManaging(false);
        activity.refreshRecyclerView.getWrapper().notifyDataSetChanged();
    }

    @Override
    public void onOk() {
        // The uid is sent as a string here. The detail refresh starts in doOnSuccess, ahead of
        // KickMemberObserver's onSuccess, with a bare subscribe.
        HTeamModel.get().kickHteamMember(member.getChatId(), String.valueOf(member.getUid()))
                .compose(activity.bindToLifecycle())
                .doOnSuccess(integer -> HTeamModel.get().getDetailHTeamInfo(activity.teamInfo.getTid()).subscribe())
                .subscribe(new KickMemberObserver(this));
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
