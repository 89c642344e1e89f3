/*
 * Load-more callback for ListFragment: it advances the fragment's page and requests that page.
 */
package cn.com.bralavan.hayo.bills.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final ListFragment fragment;

    ListLoadMoreListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadData();
    }
}
