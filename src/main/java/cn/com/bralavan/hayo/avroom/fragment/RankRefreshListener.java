/*
 * Pull-to-refresh listener that reloads the half-hour fragment's rank list each time a refresh
 * starts; it does not touch the refresh layout itself.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RankRefreshListener implements OnRefreshListener {
    final RoomRankHalfHourFragment fragment;

    RankRefreshListener(RoomRankHalfHourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadRankList();
    }
}
