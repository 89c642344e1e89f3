/*
 * Load-more callback for RadishGiftFragment: it advances the page and requests it, and
 * RadishGiftFragment.showError undoes the step if the request fails.
 */
package cn.com.bralavan.hayo.bills.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class RadishLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final RadishGiftFragment fragment;

    RadishLoadMoreListener(RadishGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadData();
    }
}
