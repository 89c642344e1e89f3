/*
 * Finishes the two-step tab scroll: when the strip goes idle with a scroll pending, it clears the
 * flag and calls scrollToTab again for the stored target.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final MainFragment owner;

    ScrollStateListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int dx) {
        super.onScrollStateChanged(recyclerView, dx);
        // The second argument carries the new scroll state, which is compared against
        // SCROLL_STATE_IDLE.
        if (owner.scrollPending && dx == RecyclerView.SCROLL_STATE_IDLE) {
            // The flag is cleared before the call, because scrollToTab may set it again if the tab
            // is still past the visible range.
            owner.scrollPending = false;
            owner.scrollToTab(owner.tabRecyclerView, owner.scrollTarget);
        }
    }
}
