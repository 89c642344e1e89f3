/*
 * Load-more callback for the charge bills list, which pages through the activity's shared page
 * counter.
 */
package cn.com.bralavan.hayo.bills.activities;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ChargeBillsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final ChargeBillsActivity activity;

    ChargeBillsLoadMoreListener(ChargeBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter goes up before loadData so that the fetch reads the next page number.
        activity.pageNum++;
        activity.loadData();
    }
}
