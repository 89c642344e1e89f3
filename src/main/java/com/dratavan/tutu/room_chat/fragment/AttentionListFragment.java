/*
 * Shows a paged list of the users the current user follows, 20 per page, fetched through
 * AttentionModel. The observer passes each result or error to onAttentionListLoaded or
 * onAttentionListFailed along with a page number. Those methods reset the fragment's page, swap or
 * extend the adapter data, and end the refresh or load-more state. A reload from page 1 follows
 * pull-to-refresh, becoming visible, a login user info update and each successful praise event.
 * Tapping an item child opens a room one-to-one chat with that user.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgAttentionListAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RoomMsgAttentionListAdapter adapter;
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * One-based page to request next. It is package-private, so it can be reached from other
     * classes in this package, and the result handlers overwrite it.
     */
    int page = 1;
    SwipeRefreshLayout.OnRefreshListener refreshListener = this::refresh;

    public static AttentionListFragment newInstance() {
        return new AttentionListFragment();
    }

    /**
     * Asks for page `page` with a size of 20, so the page field must be set before each call.
     */
    final void loadAttentionList() {
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), page, 20)
                .compose(RxHelper.bindFragment(this))
                .subscribe(new AttentionListObserver(this));
    }

    public void refresh() {
        page = 1;
        loadAttentionList();
    }

    @Override
    public void initiate() {
        // Relies on onSetListener having already built the adapter, or a null adapter is attached.
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods only receive
        // events between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // A failed praise changes nothing, so the list is left as it is.
        if (event.isFailed()) return;
        refresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        page = 1;
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new RoomMsgAttentionListAdapter(attentionList);
        // The chat is keyed by the item's uid as a string. A null item, such as one at a stale
        // position, is skipped.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            AttentionInfo item = (AttentionInfo) adapter1.getItem(position);
            if (item != null) {
                NimRoomP2PMessageActivity.start(getActivity(), String.valueOf(item.getUid()));
            }
        });
        adapter.setOnLoadMoreListener(new LoadMoreRequestListener(this), recyclerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list reloads from page 1.
        if(isVisibleToUser){
            refresh();
        }
    }

    public void onAttentionListFailed(String message, int page) {

        // Takes the page number from the failed request, so a later load starts from there.
        this.page = page;
        if (page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // When a later page fails, the rows already shown stay, and only the load-more footer
            // reports the failure.
            adapter.loadMoreFail();
            toast(message);
        }
    }

    public void onAttentionListLoaded(List<AttentionInfo> attentionListInfo, int page) {
        this.page = page;
        if (!ListUtils.isEmpty(attentionListInfo)) {
            if (page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                // Page 1 replaces the whole content, while later pages append with addData.
                attentionList.clear();
                adapter.setNewData(attentionListInfo);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionListInfo);
            }
        } else {
            if (page == 1) {
                refreshLayout.setRefreshing(false);
                // When page 1 comes back empty, the no-data view is shown. When a later page comes
                // back empty, load-more ends instead.
                showNoData(R.mipmap.ic_common_no_data, getString(R.string.no_attention_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        // This screen uses the same layout as the fans list.
        return R.layout.fragment_fans_list;
    }
}
