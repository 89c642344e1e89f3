/*
 * Pull-to-refresh and load-more handler for the member list screen. Both first check the network
 * and just end the spinner when it is down. Refresh then calls reloadMembers, and load more asks
 * for activity.pageIndex.
 */
package cn.com.bralavan.hayo.team.view;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.xchat_android_library.utils.ListUtils;

//管理模块::成员列表界面(查看,禁言,移除)
//管理模块::成员列表界面(排行,档次,动态)
class TeamMemberRefreshListener implements OnRefreshLoadMoreListener {
    //管理模块::成员列表界面(查看,禁言,移除)
    //管理模块::成员列表界面(排行,档次,动态)
    final TeamMemberListActivity activity;

    TeamMemberRefreshListener(TeamMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(activity)) {
            activity.mBinding.refreshLayout.finishRefresh();
            return;
        }
        activity.reloadMembers();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!NetworkUtil.isNetAvailable(activity)) {
            activity.mBinding.refreshLayout.finishLoadMore();
            return;
        }
        // With no rows yet there is no first page to continue from, so load more is ended instead
        // of loading pageIndex.
        if (ListUtils.isListEmpty(activity.adapter.getData())) {
            activity.mBinding.refreshLayout.finishLoadMore();
            return;
        }
        activity.loadMembers(activity.pageIndex);
    }
}
