/*
 * Shows a paged, pull-to-refresh list of attention entries for the current uid, 20 per page.
 * refreshList, onReloadData and the load-more listener each set page and call loadAttentionList.
 * That method guards with the loading flag and subscribes an AttentionListObserver, which captures
 * page at that moment and later calls onLoadSuccess or onLoadFailed. Those callbacks clear the
 * flag, write back the requested page, and either replace the list (page 1) or append to it (later
 * pages). EventBus events for login user info updates and successful praises also reload page 1.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;
import cn.com.bralavan.hayo.ui.relation.adapter.AttentionListAdapter;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttentionListFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private AttentionListAdapter adapter;
    /**
     * The adapter is built over this list in onSetListener.
     */
    private List<AttentionInfo> attentionList = new ArrayList<>();
    /**
     * page is package-visible so that AttentionLoadMoreListener can advance it and
     * AttentionListObserver can capture it. It starts at 1.
     */
    int page = 1;
    /**
     * Set when a request starts and cleared only in onLoadSuccess and onLoadFailed, so at most one
     * request runs at a time.
     */
    private boolean loading = false;
    /**
     * Read from the "key_type" argument. It is passed to the adapter as its display mode, and the
     * value 5 changes what a row tap opens in AttentionItemListener.
     */
    int fromType;
    SelectFriendActivity selectActivity;

    SwipeRefreshLayout.OnRefreshListener refreshListener = this::refreshList;

    public static AttentionListFragment newInstance(int type) {
        AttentionListFragment fragment = new AttentionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refreshList() {
        page = 1;
        loadAttentionList();
    }


    @Override
    public void initiate() {
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshing(true);
        refreshList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // For any other host activity, selectActivity stays null.
        if (activity instanceof SelectFriendActivity) {
            selectActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. The two @Subscribe handlers below are delivered
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onFindViews() {
        // Without arguments, fromType keeps its default of 0.
        if (getArguments() != null) {
            fromType = getArguments().getInt("key_type");
        }
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Reloads the list from page 1.
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // A failed praise changes nothing, so only successful praises reload the list.
        if (event.isFailed()) return;
        refreshList();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Unlike refreshList, this also shows the base class loading state before reloading page
        // 1.
        page = 1;
        showLoading();
        loadAttentionList();
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
        adapter = new AttentionListAdapter(attentionList);
        // setDisplayMode reads fromType, and setOnLoadMoreListener needs recyclerView, so
        // onFindViews must already have run. initiate in turn needs the adapter built here.
        adapter.setDisplayMode(fromType);
        adapter.setActionListener(new AttentionItemListener(this));
        adapter.setOnLoadMoreListener(new AttentionLoadMoreListener(this), recyclerView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the list reloads from page 1.
        if (isVisibleToUser) {
            refreshList();
        }
    }

    final void loadAttentionList() {
        // A call made while a request is busy returns at once. If that call came from refreshList,
        // it leaves page at 1 until the pending callback writes its own page back.
        if (loading) return;
        loading = true;
        // The AttentionListObserver is constructed here, so it records the page value that this
        // request asks for.
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), page, 20)
                .subscribe(new AttentionListObserver(this));
    }

    public void onLoadFailed(String message, int page) {
        loading = false;
        // Restores the page this response was requested for.
        this.page = page;
        // A failed first page switches to the network error state. A failed later page only marks
        // load-more as failed and toasts the message.
        if (this.page == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            toast(message);
        }
    }

    //加载关注列表
    public void onLoadSuccess(List<AttentionInfo> data, int page) {
        loading = false;
        this.page = page;
        // Example: page 1 with 20 items replaces the list, while page 3 with 0 items calls
        // loadMoreEnd(true) and keeps the rows already shown.
        if (!ListUtils.isListEmpty(data)) {
            if (this.page == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                // Empties the list the adapter was constructed with before setNewData gives it the
                // page-1 data.
                attentionList.clear();
                adapter.setNewData(data);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(data);
            }
        } else {
            if (this.page == 1) {
                refreshLayout.setRefreshing(false);
                showNoData(R.mipmap.ic_common_no_data, getString(R.string.no_attention_text));
            } else {
                // Passing true to loadMoreEnd is the library's flag for hiding the "no more"
                // footer view.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }
}
