/*
 * Turns off RelateRecentListFragment's swipe spinner. It is attached through doFinally in
 * loadData, so it runs after both success and failure.
 */
package cn.com.bralavan.hayo.home.fragment;

import io.reactivex.functions.Action;

class RelateRecentStopRefreshAction implements Action {
    final RelateRecentListFragment fragment;

    RelateRecentStopRefreshAction(RelateRecentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
