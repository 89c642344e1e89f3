/*
 * Handles the pull gesture for HotFragment. With a network it sets the presenter's page index to 2
 * and refreshes. Without one it stops the spinner at once, since no load callback would end it.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;

class HotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HotFragment hotFragment;

    HotRefreshListener(HotFragment fragment) {
        this.hotFragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetAvailable(hotFragment.mContext)) {
            hotFragment.getMvpPresenter().setPageIndex(2);
            hotFragment.getMvpPresenter().refreshHomeData();

        } else {
            hotFragment.swipeRefresh.setRefreshing(false);
        }
    }
}
