/*
 * Updates HTeamMemberListActivity after a successful kick: it leaves managing mode, removes the
 * member from the adapter data, redraws the list, decrements memberCount and refreshes the count
 * text. Errors are toasted.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class KickMemberObserver extends BeanObserver<String> {
    final KickMemberConfirmListener listener;
    KickMemberObserver(KickMemberConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        listener.activity.adapter.setManaging(false);
        // The contains check keeps indexOf from returning -1; removal by index deletes only the
        // first equal entry.
        if (listener.activity.adapter.getData().contains(listener.member)) {
            int index = listener.activity.adapter.getData().indexOf(listener.member);
            listener.activity.adapter.getData().remove(index);
        }
        listener.activity.refreshRecyclerView.getWrapper().notifyDataSetChanged();
        listener.activity.memberCount--;
        listener.activity.refreshMemberCountText();
    }

    @Override
    public void onErrorMsg(String message) {
        listener.activity.toast(message);
    }
}
