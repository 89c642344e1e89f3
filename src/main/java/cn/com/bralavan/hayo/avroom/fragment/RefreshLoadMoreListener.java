/*
 * Drives HomePartyUserListFragment's pull-to-refresh and load-more. Without a network, both just
 * end their spinner. Refresh reloads the first page. Load-more pages by the enter time of the last
 * loaded item, and ends at once when the adapter holds nothing.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

class  RefreshLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
    final HomePartyUserListFragment fragment;

     RefreshLoadMoreListener(HomePartyUserListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(fragment.mContext)) {
            fragment.refreshLayout.finishRefresh();
            return;
        }
        fragment.reloadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(fragment.mContext)) {
            fragment.refreshLayout.finishLoadMore();
            return;
        }
        List lst = fragment.adapter.getData();
        if (ListUtils.isEmpty(lst)) {
            fragment.refreshLayout.finishLoadMore();
            return;
        }
        // The cast requires every adapter item to be an OnlineChatMember; the last item's enter
        // time is the cursor passed to loadPage.
        fragment.loadPage(((OnlineChatMember) lst.get(lst.size() - 1)).chatRoomMember.getEnterTime());
    }
}
