/*
 * Shows one charm ranking list for the current room in a pull-to-refresh list, with the ranking
 * kind taken from the "type" argument. initiate wires up the adapter and starts an automatic
 * refresh. The refresh listener then calls reloadRank, which asks the presenter for the ranking of
 * the current room's uid and that type. onRankLoaded and onLoadError both end the refresh, and
 * onRankLoaded also replaces the rows. Tapping a row opens a user card dialog unless the row is
 * null, hidden or flagged isEmptyBean.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.RoomRankRvAdapter;
import cn.com.bralavan.hayo.avroom.presenter.RoomCharmRankingPresenter;
import cn.com.bralavan.hayo.avroom.widget.DialogMenuItem;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.helper.RoomMenuHelper;
import cn.com.bralavan.hayo.empty.EmptyHolder;
import cn.com.bralavan.hayo.view.ContributorView;
import cn.com.bralavan.hayo.ui.widget.UserInfoCardDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

@CreatePresenter(RoomCharmRankingPresenter.class)
public class CharmRankListFragment
        extends BaseMvpFragment<ContributorView, RoomCharmRankingPresenter>
        implements ContributorView, BaseQuickAdapter.OnItemClickListener {

    private RoomRankRvAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;

    /**
     * Stores the kind under the "type" key, which initiate and reloadRank read back;
     * CharmRankPagerFragment passes day, week or total.
     */
    public static Fragment newInstance(String type) {
        Fragment fragment = new CharmRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Posts an EmptyHolder event on the default EventBus first, then shows a UserInfoCardDialog
     * with the room menu built for that uid.
     */
    private void showUserDialog(long uid) {
        EventBus.getDefault().post(new EmptyHolder());
        List<DialogMenuItem> list = RoomMenuHelper.buildRoomMenu(mContext, uid, false, true, true, null);
        new UserInfoCardDialog(mContext, uid, list, true).show();
    }

    @Override
    public void initiate() {

        // Depends on onFindViews having already set recyclerView, refreshLayout and emptyView;
        // otherwise these calls fail on null.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        String rankType = getArguments().getString("type");
        adapter = new RoomRankRvAdapter(rankType);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new CharmRankRefreshListener(this));
        // Starts the first load after a 100 ms delay by triggering the refresh listener, so no
        // separate load call is needed.
        refreshLayout.autoRefresh(100);
    }

    @Override
    public void onLoadError(String err) {
        refreshLayout.finishRefresh();
        // A null or empty message ends the refresh without a toast.
        if (!TextUtils.isEmpty(err)) {
            toast(err);
        }
    }

    @Override
    public void onFindViews() {
        // Inflated without a parent; the adapter shows it whenever its data list is empty.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.list_item_room_consume_list_empty, null, false);
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_refresh_recycler_view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from this fragment's own adapter field, not from the callback parameter of
        // the same name.
        RoomContributeUserInfo userInfo = this.adapter.getItem(position);
        if (null == userInfo) return;
        if (userInfo.isHide()) return;
        if (userInfo.isEmptyBean()) return;
        showUserDialog(userInfo.getUid());
    }

    @Override
    public void onRankLoaded(List<RoomContributeUserInfo> contributeRankings) {
        refreshLayout.finishRefresh();
        adapter.setNewData(contributeRankings);
    }

    /**
     * Package-private so CharmRankRefreshListener can call it. With no current room it only stops
     * the refresh indicator, since no request is sent.
     */
    final void reloadRank() {
        String type = getArguments().getString("type");
        RoomInfo info = AvRoomDataManager.get().mCurrentRoomInfo;
        if (info == null) {
            refreshLayout.finishRefresh();
        } else {
            getMvpPresenter().loadCharmRanking(info.getUid(), type);
        }
    }
}
