/*
 * Drives pull-to-refresh and load-more on the family game list, passing each to the presenter only
 * when the network is available. Each early exit ends the matching refresh animation itself.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dratavan.xchat_android_library.utils.ListUtils;

class FamilyGameRefreshListener implements OnRefreshLoadMoreListener
{
	final FamilyGameListActivity activity;

	FamilyGameRefreshListener(final FamilyGameListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override // com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
	public void onRefresh(RefreshLayout refreshLayout) {
		if (!NetworkUtil.isNetAvailable(this.activity)) {
			// Without finishRefresh the spinner would stay visible, because no presenter call runs
			// to end it.
			this.activity.refreshLayout.finishRefresh();
			return;
		}
		this.activity.getMvpPresenter().refresh();
	}

	@Override // com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
	public void onLoadMore(RefreshLayout refreshLayout) {
		if (!NetworkUtil.isNetAvailable(this.activity)) {
			this.activity.refreshLayout.finishLoadMore();
			return;
		}
		// With no games loaded yet there is no page to continue from, so load-more just stops.
		if (ListUtils.isListEmpty(this.activity.gameAdapter.getData())) {
			this.activity.refreshLayout.finishLoadMore();
			return;
		}
		this.activity.getMvpPresenter().loadMore();
	}
}
