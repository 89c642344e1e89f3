/*
 * Handles the reply to a ban request. On success it marks the listener's member as banned, raises
 * the activity's mute count by one, refreshes the count text and redraws the list. On failure it
 * shows the error text as a toast.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class BanMemberObserver extends BeanObserver<String> {
    final BanMemberConfirmListener target;

    BanMemberObserver(BanMemberConfirmListener confirmListener) {
        this.target = confirmListener;
    }

    @Override
    public void onSuccess(String s) {
        target.member.setBannedStatus(true);
        target.activity.muteCount++;
        target.activity.refreshMemberCountText();
        target.activity.refreshRecyclerView.getWrapper().notifyDataSetChanged();
    }

    @Override
    public void onErrorMsg(String error) {
        target.activity.toast(error);
    }
}
