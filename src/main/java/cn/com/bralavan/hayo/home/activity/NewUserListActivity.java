/*
 * Shows new users in a spaced three-column grid, with pull-to-refresh and load-more both handled
 * by NewUserListPresenter. onRefresh subscribes to refreshUsers, with RefreshStopAction in
 * doFinally and NewUserListRefreshObserver as the observer. onLoadMoreRequested subscribes to
 * loadMoreUsers with NewUserListObserver. onResume starts a refresh whenever the adapter is empty,
 * which covers the first display, and onReloadDate refreshes on demand.
 */
package cn.com.bralavan.hayo.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.home.adapter.FindNewUserListAdapter;
import cn.com.bralavan.hayo.home.presenter.NewUserListPresenter;
import cn.com.bralavan.hayo.mvp.view.NewUserListView;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.GridSpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_library.base.factory.PresenterHost;
import com.dratavan.xchat_android_library.utils.ListUtils;

/**
 * 新人列表页
 */
@PresenterHost(NewUserListPresenter.class)
public class NewUserListActivity extends BaseMvpActivity<NewUserListView, NewUserListPresenter> implements
        NewUserListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The context must be an Activity, because, unlike the other start methods here, this one adds
     * no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewUserListActivity.class);
        context.startActivity(intent);
    }

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Package-visible because NewUserListObserver reads activity.adapter to add pages and set the
     * load-more state.
     */
    FindNewUserListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_list);
        initTitleBar(getString(R.string.find_newer_list_title), R.color.white, R.drawable.rtl_common_ic_back, R
                .color.color_1A1A1A);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh_container);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The 13dp and 26dp spacings are converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dip2px(this, 13), DensityUtil
                .dip2px(this, 26), false));

        // The adapter starts with null data; rows arrive through the observers.
        adapter = new FindNewUserListAdapter(this, null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // Each page is added and the load-more state is set by NewUserListObserver.
        getMvpPresenter().loadMoreUsers().subscribe(new NewUserListObserver(this));
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // doFinally runs RefreshStopAction after either success or error, so the refresh path ends
        // the same way in both cases.
        getMvpPresenter().refreshUsers().doFinally(new RefreshStopAction(this)).subscribe(new NewUserListRefreshObserver(this));

    }

    /**
     * 重新加载
     */
    @Override
    public void onReloadDate() {
        super.onReloadDate();
        // The spinner is switched on by hand because calling onRefresh directly does not show it.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A refresh runs here only when the list is empty, so coming back to a filled list does
        // not reload it.
        if (ListUtils.isListEmpty(adapter.getData())) {
            refreshLayout.setRefreshing(true);
            onRefresh();
        }
    }


}
