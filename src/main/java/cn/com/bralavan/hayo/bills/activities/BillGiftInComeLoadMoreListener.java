/*
 * Load-more callback for the income list: it raises the activity's shared pageNum by one and then
 * calls loadData, so the request asks for the next page.
 */
package cn.com.bralavan.hayo.bills.activities;

import com.chad.library.adapter.base.BaseQuickAdapter;

class BillGiftInComeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final BillGiftInComeActivity activity;

    BillGiftInComeLoadMoreListener(BillGiftInComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.pageNum++;
        activity.loadData();
    }
}
