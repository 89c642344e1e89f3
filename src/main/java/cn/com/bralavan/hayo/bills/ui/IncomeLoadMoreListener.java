/*
 * Load-more callback for IncomeFragment: it advances the page and requests it, and
 * IncomeFragment.showError undoes the step on failure.
 */
package cn.com.bralavan.hayo.bills.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class IncomeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final IncomeFragment fragment;

    IncomeLoadMoreListener(IncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadData();
    }
}
