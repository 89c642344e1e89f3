/*
 * When the adapter asks for more items, this advances AttentionListFragment's page counter and
 * then loads, so the observer later reports results under the new page.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final AttentionListFragment owner;

    LoadMoreRequestListener(AttentionListFragment owner) {
        this.owner = owner;
    }

    public void onLoadMoreRequested() {
        this.owner.page++;
        this.owner.loadAttentionList();
    }
}
