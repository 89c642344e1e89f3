/*
 * Pull-to-refresh handler that restarts member loading from page 1 through the activity, ignoring
 * the gesture while the activity's loading flag is set.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class GroupMemberRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GroupMemberListActivity activity;

    GroupMemberRefreshListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.isLoading) return;
        activity.page = 1;
        activity.loadMembers();
    }
}
