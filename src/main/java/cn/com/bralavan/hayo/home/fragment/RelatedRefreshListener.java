/*
 * Handles a pull on RelatedFragment's swipe layout. With a network connection, it shows the mask
 * and asks the presenter to loadAll. Without one, it only stops the spinner, and no request is
 * made.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;

class RelatedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RelatedFragment fragment;

    RelatedRefreshListener(RelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetAvailable(fragment.mContext)) {
            fragment.maskView.setVisibility(View.VISIBLE);
            fragment.getMvpPresenter().loadAll();
        } else {
            // The current list and status view stay as they are when offline. Only the spinner is
            // reset.
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
