/*
 * Turns off RelateOnlineListFragment's swipe spinner. loadData attaches it with doFinally, so it
 * runs after the refresh succeeds or fails.
 */
package cn.com.bralavan.hayo.home.fragment;

import io.reactivex.functions.Action;

class RelateOnlineStopRefreshAction implements Action {
    final RelateOnlineListFragment fragment;

    RelateOnlineStopRefreshAction(RelateOnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
