/*
 * Whenever the adapter asks for more rows, moves the activity's page forward by one and requests
 * it; onAttentionError steps page back if that request fails.
 */
package cn.com.bralavan.hayo.ui.relation;

import com.chad.library.adapter.base.BaseQuickAdapter;

class AttentionLoadMoreHandler implements BaseQuickAdapter.RequestLoadMoreListener {
     final AttentionListActivity activity;
     AttentionLoadMoreHandler(AttentionListActivity aListActivity) {
        activity = aListActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        activity.loadAttentionList();
    }
}
