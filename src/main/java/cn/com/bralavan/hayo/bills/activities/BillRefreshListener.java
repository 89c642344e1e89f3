/*
 * Pull-to-refresh callback for bill activities: it resets pageNum to 1 before loading, so the bind
 * step treats the response as a fresh first page.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.support.v4.widget.SwipeRefreshLayout;

class BillRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BillBaseActivity activity;

    BillRefreshListener(BillBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.loadData();
    }
}
