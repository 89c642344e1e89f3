/*
 * Shows the presenter's home items in a six-column grid with pull-to-refresh and paging. It is the
 * PopularFragmentView that PopularFragmentPresenter calls back through onItemsLoaded,
 * onMoreItemsLoaded, onLoadMoreEnd, onNoData and onNetworkError. The load, end, empty and error
 * callbacks stop any refresh spinner that is running. onResume chooses between a first load, when
 * the presenter holds no items, and a reload that runs at most once per ten seconds. initiate uses
 * recyclerView, which only onFindViews assigns, so onFindViews has to run first.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.home.adapter.PopularFragmentAdapter;
import cn.com.bralavan.hayo.home.presenter.PopularFragmentPresenter;
import cn.com.bralavan.hayo.mvp.roomview.PopularFragmentView;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.presenter.BindPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

@BindPresenter(PopularFragmentPresenter.class)
public class HotFragment extends BaseMvpFragment<PopularFragmentView, PopularFragmentPresenter>
        implements PopularFragmentView {
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    private PopularFragmentAdapter adapter;
    /**
     * Time of the last throttled reload in epoch milliseconds. Because it starts at 0, the first
     * resume that finds items already loaded always passes the ten-second check.
     */
    private long lastRefreshTime = 0;
    /**
     * Built with this fragment during field initialization, so the listener can reach swipeRefresh
     * and the presenter once onSetListener attaches it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new HotRefreshListener(this);

    public static Fragment newInstance() {
        return new HotFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public void initiate() {
        adapter = new PopularFragmentAdapter(getContext(), new ArrayList<>());
        // Load-more stays off until the first page arrives in onItemsLoaded, so an empty list
        // cannot trigger loadNextPage.
        adapter.setEnableLoadMore(false);
        recyclerView.setItemAnimator(null);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        // The lambda's second argument is used as an index into the adapter data. With six spans,
        // type 32 takes 3 (two per row) and type 33 takes 2 (three per row). Types 4, 31 and 24
        // take the full row, and so does any other type, because getSpanCount() returns 6.
        adapter.setSpanSizeLookup((gridLayoutManager1, viewType) -> {
            int itemViewType = adapter.getData().get(viewType).getItemType();
            if (itemViewType == 32) {
                return 3;
            } else if (itemViewType == 4 || itemViewType == 31
                    || itemViewType == 24) {
                return 6;
            } else if (itemViewType == 33) {
                return 2;
            } else {
                return gridLayoutManager1.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter.setOnLoadMoreListener(() -> getMvpPresenter().loadNextPage(), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFindViews() {
        swipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_main_home);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        showLoading();
        getMvpPresenter().refreshHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ListUtils.isEmpty(getMvpPresenter().getHomeItems())) {
            swipeRefresh.setRefreshing(true);
            getMvpPresenter().refreshHomeData();
        } else {
            // Example: a resume 4 s after the last reload is skipped, while one 12 s after it
            // reloads and moves the mark forward.
            if (System.currentTimeMillis() - lastRefreshTime > 10_000) {
                lastRefreshTime = System.currentTimeMillis();
                getMvpPresenter().reloadHomeData();
            }
        }
    }

    @Override
    public void onSetListener() {
        swipeRefresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public void onItemsLoaded(List<HomeItem> items) {
        hideStatus();
        swipeRefresh.setRefreshing(false);
        adapter.setNewData(items);
        adapter.setEnableLoadMore(true);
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
    public void onMoreItemsLoaded(List<HomeItem> items) {
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreEnd() {
        swipeRefresh.setRefreshing(false);
        adapter.loadMoreEnd(true);
    }
}
