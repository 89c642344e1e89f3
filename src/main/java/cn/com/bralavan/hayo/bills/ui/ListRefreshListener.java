/*
 * Pull-to-refresh handler for ListFragment: it sets page back to 1 and reloads, without showing
 * the loading view.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final ListFragment fragment;

    ListRefreshListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadData();
    }
}
