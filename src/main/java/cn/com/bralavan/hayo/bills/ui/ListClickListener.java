/*
 * Click handler that restarts a ListFragment list: it sets page to 1, shows the loading view, then
 * reloads.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.view.View;

class ListClickListener implements View.OnClickListener {

    private final ListFragment fragment;

    ListClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.page = 1;
        fragment.showLoading();
        fragment.loadData();
    }
}
