/*
 * Confirmation callback that toggles a member's manager status: OK removes the manager role if the
 * member is admin and otherwise grants it, and ManagerChangeObserver applies the change locally.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;

class ToggleManagerConfirmListener implements DialogManager.DialogCallback {
    final HTeamMemberListActivity activity;
    final HTeamMember member;

    ToggleManagerConfirmListener(HTeamMemberListActivity activity, HTeamMember member) {
        this.activity = activity;
        this.member = member;
    }

    /**
     * The request is chosen from the member's current role, so the same dialog promotes or
     * demotes; the call is tied to the activity lifecycle.
     */
    @Override
    public void onOk() {
        (member.isAdmin() ? HTeamModel.get().removeHteamManager(member.getChatId(), member.getUid()) : HTeamModel.get().setHteamManager(member.getChatId(), member.getUid()))
                .compose(activity.bindToLifecycle()).subscribe(new ManagerChangeObserver(this));
    }

    @Override
    public void onCancel() {

    }

    /**
     * Cancel does nothing; dismissal is passed to DialogCallbackUtil.
     */
    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
