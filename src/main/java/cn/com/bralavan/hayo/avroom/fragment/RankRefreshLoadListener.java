package cn.com.bralavan.hayo.avroom.fragment;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.f.d;
import com.dratavan.xchat_android_library.utils.ListUtils;

/**
 * Refresh and load-more callbacks for the contribution list. While offline, neither sends a
 * request.
 */
class RankRefreshLoadListener implements d {
    final RoomContributeListFragment owner;

    RankRefreshLoadListener(RoomContributeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void b(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this.owner.mContext)) {
            this.owner.refreshLayout.j();
        } else if (!ListUtils.isListEmpty(this.owner.rankAdapter.getData())) {
            this.owner.loadPage();
        } else {
            this.owner.refreshLayout.j();
        }
    }

    @Override
    public void a(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this.owner.mContext)) {
            this.owner.refreshLayout.k();
        } else {
            // refresh restarts from page 1.
            this.owner.refresh();
        }
    }
}
