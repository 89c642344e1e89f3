/*
 * Applies a manager toggle locally after the server accepts it: the server's string is toasted,
 * managerCount and the member's role flip, the count text and list are redrawn, and team details
 * are fetched again.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class ManagerChangeObserver extends BeanObserver<String> {
    final ToggleManagerConfirmListener toggleListener;

    ManagerChangeObserver(ToggleManagerConfirmListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onSuccess(String s) {
        toggleListener.activity.toast(s);
        // The member still holds its old role here, so isAdmin true means it was just demoted: the
        // count drops and the role becomes 3; otherwise the count rises and the role becomes 2.
        if (toggleListener.member.isAdmin()) {
            toggleListener.activity.managerCount--;
            toggleListener.member.setRoleType(3);
        } else {
            toggleListener.activity.managerCount++;
            toggleListener.member.setRoleType(2);
        }
        toggleListener.activity.refreshMemberCountText();
        toggleListener.activity.refreshRecyclerView.getWrapper().notifyDataSetChanged();
        HTeamModel.get().getDetailHTeamInfo(toggleListener.activity.teamInfo.getTid()).subscribe();
    }

    @Override
    public void onErrorMsg(String message) {
        toggleListener.activity.toast(message);
    }
}
