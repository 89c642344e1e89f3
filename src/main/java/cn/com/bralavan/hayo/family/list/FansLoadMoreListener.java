/*
 * Forwards the fans adapter's load-more request to the host fragment's presenter.
 */
package cn.com.bralavan.hayo.family.list;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FansLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FamilyFansFragment fragment;

    FansLoadMoreListener(FamilyFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter is looked up on every call.
        fragment.getMvpPresenter().loadMore();
    }
}
