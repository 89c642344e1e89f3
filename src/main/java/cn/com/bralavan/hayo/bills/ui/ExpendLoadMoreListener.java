/*
 * Load-more callback for ExpendFragment: it advances the fragment's page and requests it;
 * ExpendFragment.showError steps page back if the request fails.
 */
package cn.com.bralavan.hayo.bills.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ExpendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final ExpendFragment fragment;

    ExpendLoadMoreListener(ExpendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadData();
    }
}
