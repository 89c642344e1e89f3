/*
 * Shows the recommended home items in a vertical list and is the view that
 * RecommendFragmentPresenter fills through onItemsLoaded, onNoData and onNetworkError. It sits
 * inside a MainFragment and also drives that parent's presenter: the banner is reloaded on a
 * language change, and the banner and country list on a pull. The EventBus subscription exists
 * only between onResume and onPause. Becoming visible to the user is reported to the
 * MainFragmentCallback passed to newInstance.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.home.adapter.HomeFragmentAdapter;
import cn.com.bralavan.hayo.home.presenter.RecommendFragmentPresenter;
import cn.com.bralavan.hayo.mvp.roomview.MainFragmentCallback;
import cn.com.bralavan.hayo.mvp.roomview.RecommendFragmentView;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.presenter.BindPresenter;
import com.dratavan.xchat_android_library.utils.locale.LanguageChangeEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(RecommendFragmentPresenter.class)
public class RecommendFragment extends BaseMvpFragment<RecommendFragmentView, RecommendFragmentPresenter>
        implements RecommendFragmentView, HomeFragmentAdapter.HomeFragmentListener {
    public static final String TAG = "ia";
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    private HomeFragmentAdapter adapter;
    MainFragment mainFragment;
    private MainFragmentCallback visibilityListener;
    /**
     * Built with this fragment during field initialization. It reads mainFragment, so a pull must
     * not happen before initiate has set that field.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RecommendRefreshListener(this);

    @Override
    public void onRefreshRequested() {
        // Does nothing while no presenter is bound. Otherwise it shows the spinner, which
        // onItemsLoaded, onNoData or onNetworkError turn off.
        if (getMvpPresenter() != null) {
            swipeRefresh.setRefreshing(true);
            getMvpPresenter().loadHomeList();
        }
    }

    @Nullable
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    public static Fragment newInstance(MainFragmentCallback callback) {
        RecommendFragment fragment = new RecommendFragment();
        // The callback is stored before the fragment is attached, so setUserVisibleHint can
        // already report to it.
        fragment.setVisibilityListener(callback);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initiate() {
        AbsNimLog.e(TAG, "initiate~~~ ");
        // The parent must be a MainFragment or this cast throws. The reference is used for banner
        // and country reloads.
        mainFragment = (MainFragment) getParentFragment();
        adapter = new HomeFragmentAdapter(mContext, new ArrayList<>());
        adapter.setListener(this);
        adapter.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Reaching the end of the list calls the presenter's checkLogin rather than a page loader.
        adapter.setOnLoadMoreListener(() -> getMvpPresenter().checkLogin(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread. After a language change it reloads the list and, through the
     * parent, the banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeLanguageEvent(LanguageChangeEvent event) {
        getMvpPresenter().loadHomeList();
        mainFragment.getMvpPresenter().loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.visibilityListener = null;
    }

    @Override
    public void onFindViews() {
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_main_home);
        mView.findViewById(R.id.title_bar).setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume. EventBus rejects registering the same
        // subscriber twice, so every resume needs a matching pause.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        showLoading();
        getMvpPresenter().loadHomeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // With no items in the presenter, a full load starts. With items but an empty adapter, as
        // after the view is rebuilt, the items are shown again without a request.
        if (ListUtils.isEmpty(getMvpPresenter().getHomeItems())) {
            swipeRefresh.setRefreshing(true);
            getMvpPresenter().loadHomeList();
        } else {
            if (ListUtils.isEmpty(adapter.getData())) {
                onItemsLoaded(getMvpPresenter().getHomeItems());
            }
        }
    }

    @Override
    public void onSetListener() {
        swipeRefresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change while the fragment sits in a pager, before its views exist, so only
        // the callback is touched here.
        if (this.getUserVisibleHint()) {
            refreshIfVisible();
        }
    }

    private void refreshIfVisible() {
        if (this.visibilityListener != null && this.getUserVisibleHint()) {
            this.visibilityListener.onFragmentVisible(true);
        }

    }

    public void setVisibilityListener(MainFragmentCallback listener) {
        this.visibilityListener = listener;
    }

    @Override
    public void onNoData() {
        swipeRefresh.setRefreshing(false);
        showNoData();
    }

    @Override
    public void onNetworkError(String message) {
        swipeRefresh.setRefreshing(false);
        showNetworkErr();
    }

    @Override
    public void onItemsLoaded(List<HomeItem> items) {
        hideStatus();
        swipeRefresh.setRefreshing(false);
        adapter.setNewData(items);
        // Instead of turning load-more on outright as the grid fragments do, this hands the
        // RecyclerView to the adapter to decide whether a first page that does not fill it should
        // page.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
    }

    @Override
    public void onItemChanged(int position, int operateType, Object data) {
        // The position, operation and data are not applied one by one; the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }
}
