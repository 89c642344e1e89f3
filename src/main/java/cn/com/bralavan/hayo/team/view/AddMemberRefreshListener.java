/*
 * Handles pull-to-refresh and load-more for AddMemberActivity by calling its package-private
 * refreshData and loadData. When the network is unavailable, it stops the indicator and sends no
 * request.
 */
package cn.com.bralavan.hayo.team.view;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.xchat_android_library.utils.ListUtils;

class AddMemberRefreshListener implements OnRefreshLoadMoreListener {
    final AddMemberActivity addMemberActivity;

    AddMemberRefreshListener(AddMemberActivity activity) {
        addMemberActivity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(addMemberActivity)) {
            addMemberActivity.mBinding.refreshLayout.finishRefresh();
            return;
        }
        addMemberActivity.refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(addMemberActivity)) {
            addMemberActivity.mBinding.refreshLayout.finishLoadMore();
            return;
        }
        // With no rows loaded there is nothing to page after, so load-more just stops instead of
        // requesting the next page.
        if (ListUtils.isListEmpty(addMemberActivity.memberAdapter.getData())) {
            addMemberActivity.mBinding.refreshLayout.finishLoadMore();
        } else {
            addMemberActivity.loadData();
        }
    }
}
