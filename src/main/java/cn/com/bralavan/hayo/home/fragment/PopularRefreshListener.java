/*
 * Handles the pull gesture for PopularFragment. With a network it sets the presenter's page index
 * to 2 and refreshes. Without one it stops the spinner, since no load callback would.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;

class PopularRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PopularFragment popular;

    PopularRefreshListener(PopularFragment fragment) {
        this.popular = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetAvailable(popular.mContext)) {
            popular.getMvpPresenter().setPageIndex(2);
            popular.getMvpPresenter().refreshHomeData();
        } else {
            popular.swipeRefresh.setRefreshing(false);
        }
    }
}
