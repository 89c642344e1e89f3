/*
 * Swipe-to-refresh handler for the admin list; each pull asks the presenter to reload the
 * managers.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AdminListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AdminListActivity activity;

    AdminListRefreshListener(AdminListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getMvpPresenter().loadManagers();
    }
}
