/*
 * Handles the reply to an unban request and mirrors the ban reply. On success it clears the
 * member's banned flag, lowers the activity's mute count by one, then updates the count text and
 * the list. On failure it toasts the message.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamMember;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class UnbanMemberObserver extends BeanObserver<String> {
    final HTeamMemberListActivity activity;
    final HTeamMember member;

    UnbanMemberObserver(HTeamMemberListActivity activity, HTeamMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onSuccess(String s) {
        member.setBannedStatus(false);
        activity.muteCount--;
        activity.refreshMemberCountText();
        activity.refreshRecyclerView.getWrapper().notifyDataSetChanged();
    }

    @Override
    public void onErrorMsg(String error) {
        activity.toast(error);
    }
}
