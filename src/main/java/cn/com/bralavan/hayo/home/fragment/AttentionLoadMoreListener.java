package cn.com.bralavan.hayo.home.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

class AttentionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final AttentionListFragment fragment;

    AttentionLoadMoreListener(AttentionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // page advances before loading. The callbacks report the page that was asked for.
        fragment.page++;
        fragment.loadAttentionList();
    }
}
