package cn.com.bralavan.hayo.avroom.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.f.c_2;

/**
 * Pull-to-refresh callback for a charm rank list. Every refresh reloads the whole rank.
 */
class CharmRankRefreshListener implements c_2 {
    final CharmRankListFragment owner;

    CharmRankRefreshListener(CharmRankListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(RefreshLayout refreshLayout) {
        this.owner.reloadRank();
    }
}
