/*
 * Forwards the friend adapter's load-more request to the host fragment's presenter.
 */
package cn.com.bralavan.hayo.family.list;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FriendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FamilyFriendFragment fragment;

    FriendLoadMoreListener(FamilyFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter is fetched on each call rather than cached.
        fragment.getMvpPresenter().loadMore();
    }
}
