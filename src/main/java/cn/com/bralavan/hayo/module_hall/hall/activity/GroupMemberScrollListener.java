/*
 * Infinite-scroll trigger. When the member list stops scrolling and the activity is neither
 * loading nor out of data, it requests the next page once the user nears the end of the list.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class GroupMemberScrollListener extends RecyclerView.OnScrollListener {
    final GroupMemberListActivity activity;

    GroupMemberScrollListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !activity.isLoading
                && !activity.noMoreData) {
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Loads when the last visible row is one of the final two; e.g. with 20 items,
            // reaching position 18 or 19 triggers it.
            if (lm.findLastVisibleItemPosition() >= activity.adapter.getItemCount() - 2) {
                activity.loadMembers();
            }
        }
    }
}
