/*
 * Load-more callback for a ChatBillsActivity: each request raises its pageNum by one and calls its
 * loadData.
 */
package cn.com.bralavan.hayo.bills.activities;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ChatBillsActivity activity;

    LoadMoreListener(ChatBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.pageNum++;
        activity.loadData();
    }
}
