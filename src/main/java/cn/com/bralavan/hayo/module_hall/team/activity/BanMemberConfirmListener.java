/*
 * Confirmation callback for banning a team member: on OK it sends the ban request for the member's
 * uid in the member's chat, bound to the activity's lifecycle, and BanMemberObserver handles the
 * outcome.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;

class BanMemberConfirmListener implements DialogManager.DialogCallback {
    final HTeamMemberListActivity activity;
    final HTeamMember member;

    BanMemberConfirmListener(HTeamMemberListActivity activity, HTeamMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onOk() {
        HTeamModel.get().banHteamMember(member.getChatId(), member.getUid(), true).compose(activity.bindToLifecycle())
                .subscribe(new BanMemberObserver(this));
    }

    @Override
    public void onCancel() {
    }

    /**
     * Dismissal is passed on to DialogCallbackUtil.notifyDismiss; cancelling does nothing else.
     */
    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
