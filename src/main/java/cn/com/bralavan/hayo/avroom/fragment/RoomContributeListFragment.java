/*
 * Shows a paged contribution ranking for one type, read from the "type" argument. initiate sets up
 * the adapter and triggers an automatic refresh, which RankRefreshLoadListener turns into refresh
 * or loadPage; both ask the presenter for the ranking at the current page and type.
 * onRankingsLoaded replaces the rows on page 1 and appends them on later pages, moving page on
 * only when rows arrive, and onLoadError ends whichever indicator matches the page. A tap on a
 * row, or a user click reported through UserClickListener, opens a user card dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomConsumerListAdapterTemp;
import cn.com.bralavan.hayo.avroom.adapter.RoomRankRvAdapter;
import cn.com.bralavan.hayo.avroom.presenter.RoomContributeListPresenter;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.helper.RoomMenuHelper;
import cn.com.bralavan.hayo.empty.EmptyHolder;
import cn.com.bralavan.hayo.view.ContributionView;
import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.xchat_android_core.room.bean.RoomContributeDataInfo;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(RoomContributeListPresenter.class)
public class RoomContributeListFragment
        extends
        BaseMvpFragment<ContributionView, RoomContributeListPresenter>
        implements ContributionView, BaseQuickAdapter.OnItemClickListener, RoomConsumerListAdapterTemp.UserClickListener {

    private String type;
    private List<RoomContributeUserInfo> rankings;

    private RecyclerView recyclerView;
    /**
     * Package-private, like rankAdapter, so RankRefreshLoadListener can finish indicators and
     * check the loaded rows.
     */
    SmartRefreshLayout refreshLayout;
    RoomRankRvAdapter rankAdapter;
    private View emptyView;
    /**
     * Page the next loadPage requests; reset to 1 by refresh and advanced after each non-empty
     * result.
     */
    private int page = 1;

    public static RoomContributeListFragment newInstance(String type) {
        RoomContributeListFragment fragment = new RoomContributeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the refresh listener; resetting page before loading makes onRankingsLoaded treat
     * the result as a fresh first page.
     */
    public void refresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void initiate() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_item_room_consume_list_empty, null, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        rankAdapter = new RoomRankRvAdapter(type);
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(this);
        rankAdapter.setEmptyView(emptyView);
        // Triggers the refresh listener after 100 ms, which runs refresh for the first page.
        refreshLayout.autoRefresh(100);
    }

    public void loadPage() {
        getMvpPresenter().loadContributeRanking(page, this.type);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // initiate builds the adapter with this value, so it has to be set before initiate runs.
        type = bundle.getString("type");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomContributeUserInfo userInfo = rankAdapter.getItem(position);
        if (null == userInfo) return;
        if (userInfo.isHide()) return;
        if (userInfo.isEmptyBean()) return;
        showUserDialog(userInfo.getUid());
    }

    @Override
    public void onSetListener() {
        // With load-more disabled, a pull-up gesture on the layout does not start onLoadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new RankRefreshLoadListener(this));
    }

    private void showRankings(RoomContributeDataInfo data) {
        ArrayList<RoomContributeUserInfo> rankings = data.getRankings();
        // A null rankings list is replaced by an empty one, so the adapter shows its empty view.
        if (rankings == null) rankings = new ArrayList<>();
        rankAdapter.setNewData(rankings);
    }

    private void showUserDialog(long uid) {
        EventBus.getDefault().post(new EmptyHolder());
        List<DialogMenuItem> list = RoomMenuHelper.buildRoomMenu(mContext, uid, false, true, true, null);
        new UserInfoCardDialog(mContext, uid, list, true).show();
    }

    @Override
    public void onRankingsLoaded(RoomContributeDataInfo data) {
        final ArrayList<RoomContributeUserInfo> rankings = data.getRankings();
        // Example: page 1 returns 10 rows, which replace the list, and page becomes 2; a later
        // load for page 2 that returns none only ends load-more and leaves page at 2.
        if (!ListUtils.isListEmpty(rankings)) {
            if (page == 1) {
                this.rankings = data.getRankings();
                showRankings(data);
                refreshLayout.finishRefresh();
            } else {
                this.rankings.addAll(rankings);
                rankAdapter.addData(rankings);
                refreshLayout.finishLoadMore(0);
            }
            page++;
        } else {
            if (page == 1) {
                // An empty first page clears the kept rows and still goes through showRankings, so
                // the empty view appears.
                this.rankings = null;
                refreshLayout.finishRefresh();
                showRankings(data);
            } else {
                refreshLayout.finishLoadMore(0);
            }
        }
    }

    @Override
    public void onLoadError(int code, String err) {
        // page is left unchanged, so a retry asks for the same page.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void onUserClick(long uid) {
        this.showUserDialog(uid);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }
}
