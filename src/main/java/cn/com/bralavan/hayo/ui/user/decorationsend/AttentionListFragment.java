/*
 * Shows the current user's attention list in pages of 20 and sends a tapped row's uid and nick to
 * the hosting DecorationSendActivity. Pull-to-refresh, becoming visible, a login-info update and a
 * successful praise event all reload from page 1. Scrolling to the end advances pageIndex and
 * loads the next page. Each load subscribes an AttentionListObserver, which calls
 * onAttentionLoaded or onAttentionLoadError with a page number. Those callbacks then either
 * replace the list (page 1) or append to it (later pages).
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionListFragment extends BaseFragment {

    /**
     * Page being requested, starting at 1. Load-more increments it before loading, and each result
     * callback overwrites it with the page the observer reports.
     */
    int pageIndex = 1;
    /**
     * Backing list handed to the adapter when it is created; it is cleared when a non-empty page 1
     * arrives.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private DSAttentionListAdapter adapter;
    private DecorationSendActivity activity;

    SwipeRefreshLayout.OnRefreshListener refreshListener = this::onRefresh;

    public static AttentionListFragment newInstance() {
        return new AttentionListFragment();
    }

    private void loadAttentions() {
        // Requests pageIndex with a page size of 20. The observer captures pageIndex when it
        // subscribes, so pageIndex must be set before this call.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), pageIndex, 20)
                .subscribe(new AttentionListObserver(this));
    }

    /**
     * For page 1, the spinner stops and the network-error state shows. For a later page, the
     * load-more footer is marked failed and the counter steps back one, so the next scroll-to-end
     * asks for the same page. Example: a failure on page 3 leaves pageIndex at 2, and the next
     * load-more raises it back to 3.
     */
    public void onAttentionLoadError(String message, int pageNo) {
        this.pageIndex = pageNo;
        if (this.pageIndex == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            this.pageIndex--;
            toast(message);
        }
    }

    /**
     * A non-empty page 1 hides the status view and replaces the adapter data, while a non-empty
     * later page closes the footer and appends. An empty page 1 shows the no-attention state, and
     * an empty later page tells the adapter there is no more data.
     */
    public void onAttentionLoaded(List<AttentionInfo> attentionInfos, int pageNo) {
        this.pageIndex = pageNo;
        if (!ListUtils.isListEmpty(attentionInfos)) {
            if (this.pageIndex == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(attentionInfos);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(attentionInfos);
            }
        } else {
            if (this.pageIndex == 1) {
                refreshLayout.setRefreshing(false);
                showNoData(getString(R.string.no_attention_text));

            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Shared restart path for pull-to-refresh, visibility and both event handlers; unlike
     * onReloadData, it shows no loading state.
     */
    public void onRefresh() {
        pageIndex = 1;
        loadAttentions();
    }

    @Override
    public void initiate() {
        // The adapter is built in onSetListener, so that method must have run before this point or
        // the RecyclerView receives null.
        recyclerView.setAdapter(adapter);
        showLoading();
        loadAttentions();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a DecorationSendActivity host is kept. With any other host, activity stays null and
        // send taps are ignored.
        if (activity instanceof DecorationSendActivity) {
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both subscribers below are delivered on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // A failed praise leaves the list as it is; a successful one reloads from page 1.
        if (event.isFailed()) return;
        onRefresh();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        pageIndex = 1;
        showLoading();
        loadAttentions();
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);

        adapter = new DSAttentionListAdapter(attentionList);
        adapter.setItemListener(item -> {
            if (activity != null) {
                activity.sendDecoration(item.getUid(), item.getNick());
            }
        });

        // The page is advanced before the request so the observer captures the new value.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            loadAttentions();
        }, recyclerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every switch to this tab reloads page 1, discarding any pages loaded by scrolling.
        if (isVisibleToUser) {
            onRefresh();
        }
    }

}
