/*
 * RxJava Action whose run stops the pull-to-refresh spinner of the NewUserListActivity it holds.
 */
package cn.com.bralavan.hayo.home.activity;

import io.reactivex.functions.Action;

class RefreshStopAction implements Action {

    final NewUserListActivity activity;

    RefreshStopAction(NewUserListActivity outerThis) {
        this.activity = outerThis;
    }

    @Override
    public void run() throws Exception {
        activity.refreshLayout.setRefreshing(false);
    }
}
