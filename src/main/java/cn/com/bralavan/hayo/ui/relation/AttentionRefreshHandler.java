/*
 * On pull-to-refresh, resets the activity's page to 1 and reloads, so the result replaces the list
 * instead of appending to it.
 */
package cn.com.bralavan.hayo.ui.relation;

import android.support.v4.widget.SwipeRefreshLayout;

class AttentionRefreshHandler implements SwipeRefreshLayout.OnRefreshListener{
    final AttentionListActivity activity;
    AttentionRefreshHandler(AttentionListActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadAttentionList();
    }

}
