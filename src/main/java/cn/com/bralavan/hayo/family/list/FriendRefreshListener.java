/*
 * Sends the friend list's swipe-to-refresh gesture to the host fragment's presenter.
 */
package cn.com.bralavan.hayo.family.list;

import android.support.v4.widget.SwipeRefreshLayout;

class FriendRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FamilyFriendFragment fragment;

    FriendRefreshListener(FamilyFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // This is the same refresh call that onResume and onReloadData make.
        fragment.getMvpPresenter().refresh();
    }
}
