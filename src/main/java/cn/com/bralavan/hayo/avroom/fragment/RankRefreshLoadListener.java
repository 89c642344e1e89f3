/*
 * Refresh and load-more handler for RoomContributeListFragment. Without network, either gesture
 * just finishes its indicator. Refresh restarts from page 1 through owner.refresh. Load-more calls
 * loadPage for the current page only when the adapter already holds rows, so an empty list never
 * asks for a later page.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.xchat_android_library.utils.ListUtils;

class RankRefreshLoadListener implements OnRefreshLoadMoreListener {
    final RoomContributeListFragment owner;

    RankRefreshLoadListener(RoomContributeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this.owner.mContext)) {
            this.owner.refreshLayout.finishLoadMore();
        } else if (!ListUtils.isListEmpty(this.owner.rankAdapter.getData())) {
            this.owner.loadPage();
        } else {
            this.owner.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(this.owner.mContext)) {
            this.owner.refreshLayout.finishRefresh();
        } else {
            this.owner.refresh();
        }
    }
}
