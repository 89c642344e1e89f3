/*
 * Pull-to-refresh handler for any bill fragment. It restarts paging at page 1, starts a radish
 * wallet update whose result is ignored, and reloads the list without showing the loading view.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dratavan.xchat_android_core.radish.RadishModel;

class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final BillBaseFragment fragment;

    FragmentRefreshListener(BillBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;

        RadishModel.get().updateRadishWallet().subscribe();

        fragment.loadData();
    }
}
