/*
 * RxJava action that stops RelateManageListFragment's refresh spinner. It touches a view, so it
 * has to run on the main thread.
 */
package cn.com.bralavan.hayo.home.fragment;

import io.reactivex.functions.Action;

class StopRefreshAction implements Action {
    final RelateManageListFragment fragment;

    StopRefreshAction(RelateManageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() throws Exception {
        fragment.refreshLayout.setRefreshing(false);
    }
}
