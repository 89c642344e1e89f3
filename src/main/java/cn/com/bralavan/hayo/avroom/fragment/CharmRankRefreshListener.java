/*
 * Forwards each pull-to-refresh gesture from the smart refresh layout to the owning
 * CharmRankListFragment's reloadRank, which sends the request and handles the case of no current
 * room.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class CharmRankRefreshListener implements OnRefreshListener {
    final CharmRankListFragment owner;

    CharmRankRefreshListener(CharmRankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.owner.reloadRank();
    }
}
