package cn.com.bralavan.hayo.avroom.fragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.c_2;

/**
 * Reloads the half-hour rank list each time a(h) is invoked.
 */
class RankRefreshListener implements c_2 {
    final RoomRankHalfHourFragment fragment;

    RankRefreshListener(RoomRankHalfHourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h refreshLayout) {
        fragment.loadRankList();
    }
}
