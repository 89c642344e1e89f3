/*
 * Hands a swipe-to-refresh gesture on the attention list to the host fragment's presenter.
 */
package cn.com.bralavan.hayo.family.list;

import android.support.v4.widget.SwipeRefreshLayout;

class AttentionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FamilyAttentionFragment fragment;

    AttentionRefreshListener(FamilyAttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // This is the same call the fragment makes from onResume while its list is empty.
        fragment.getMvpPresenter().refresh();
    }
}
