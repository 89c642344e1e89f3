/*
 * Lists the signed-in user's followed users in pages, with pull-to-refresh and load-more. The
 * handler classes, the login-info event and retry set page and call loadAttentionList.
 * AttentionSubscriber reports back into onAttentionLoaded or onAttentionError, which write that
 * page back and either replace the list for page 1 or append later pages. onCreate runs initViews
 * before initAdapter and initData because both need the views it finds. The activity stays
 * registered with EventBus from onCreate until onDestroy.
 */
package cn.com.bralavan.hayo.ui.relation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.ui.relation.adapter.AttentionListAdapter;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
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

public class AttentionListActivity extends BaseActivity {
    private List<AttentionInfo> attentionList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AttentionListAdapter adapter;
    /**
     * Next page to request, starting at 1; the handler classes in this package change it directly.
     */
    int page = 1;
    /**
     * Time of the last reload from onLoginUserInfoUpdateEvent; it starts at 0, so the first event
     * always reloads.
     */
    private long lastLoadTime;
    AttentionListActivity activity;
    /**
     * Built at field initialization but attached to the SwipeRefreshLayout only in initAdapter.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new AttentionRefreshHandler(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, AttentionListActivity.class);
        context.startActivity(intent);
    }

    private void initData() {
        recyclerView.setAdapter(adapter);
        showLoading();
        loadAttentionList();
    }

    private void initViews() {
        activity = this;
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Requests the page held in page, 20 items each. AttentionSubscriber keeps that page for the
     * result.
     */
    final void loadAttentionList() {
        AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), page, 20)
                .subscribe(new AttentionSubscriber(this));
    }

    private void initAdapter() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        adapter = new AttentionListAdapter(attentionList);
        adapter.setActionListener(new AttentionItemHandler(this));
        // The RecyclerView passed here must already have been found by initViews.
        adapter.setOnLoadMoreListener(new AttentionLoadMoreHandler(this), recyclerView);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new AttentionRetryHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_attention);
        initTitleBar(getString(R.string.my_attention));
        initViews();
        initAdapter();
        initData();
        // Registered after the views and adapter exist, since the event handlers reload into them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Reloads page 1 at most once per 2000 ms: after a reload at 10000 ms, an event at 11500
        // is ignored and one at 12100 reloads.
        if (System.currentTimeMillis() - lastLoadTime > 2000) {
            page = 1;
            loadAttentionList();
            lastLoadTime = System.currentTimeMillis();
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void showNoData(int img, CharSequence msg) {
        if (!checkActivityValid()) {
            return;
        }
        View statusLayout = findViewById(R.id.status_layout);
        // Without a status_layout that has a positive id there is no container for the status
        // fragment, so nothing is shown.
        if (statusLayout == null || statusLayout.getId() <= 0) {
            return;
        }
        StatusFragment fragment =
                NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, img,
                        msg);
        fragment.setLoadListener(getLoadListener());
        getSupportFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), fragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCanceledPraise(PraiseEvent praiseEvent) {
    }

    /**
     * page is the one the request was made with. Data on page 1 stops the spinner and replaces the
     * rows, and data on a later page ends the load-more state and appends. An empty page 1 shows
     * the no-data view, and an empty later page marks the list as fully loaded.
     */
    public void onAttentionLoaded(List<AttentionInfo> list, int page) {
        this.page = page;
        if (!ListUtils.isEmpty(list)) {
            if (page == 1) {
                hideStatus();
                swipeRefreshLayout.setRefreshing(false);
                attentionList.clear();
                adapter.setNewData(list);
            } else {
                adapter.loadMoreComplete();
                adapter.addData(list);
            }
        } else {
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_attention_text));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    public void onAttentionError(String error, int page) {
        this.page = page;
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            // Steps page back so the next load-more asks for the failed page again: a failed page
            // 3 leaves page at 2, and the next scroll requests 3.
            this.page--;
            toast(error);
        }
    }

}
