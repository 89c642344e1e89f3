/*
 * Handles the pull gesture for RecommendFragment. With a network it sets the page index to 2 and
 * reloads the list, then reloads the country list and banner through the parent MainFragment's
 * presenter. Without a network it only stops the spinner. It relies on mainFragment having been
 * set in initiate.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;

class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecommendFragment recommendFragment;

    RecommendRefreshListener(RecommendFragment fragment) {
        this.recommendFragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetAvailable(recommendFragment.mContext)) {
            recommendFragment.getMvpPresenter().setPageIndex(2);
            recommendFragment.getMvpPresenter().loadHomeList();
            recommendFragment.mainFragment.getMvpPresenter().loadCountryList();
            recommendFragment.mainFragment.getMvpPresenter().loadBanner();
        } else {
            recommendFragment.swipeRefresh.setRefreshing(false);
        }
    }
}
