/*
 * Swipe-to-refresh handler for the add-admin screen: it stops the spinner at once and then reloads
 * the members through loadMembers.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AdminRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AdminAddActivity activity;

    AdminRefreshListener(AdminAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.srlGroup.setRefreshing(false);
        activity.loadMembers();
    }
}
