/*
 * Shows rooms from RelateManageListPresenter in a six-column grid with pull-to-refresh and
 * load-more. A pull, a reload, or a resume while the adapter holds no data calls loadData.
 * loadData subscribes to refreshRooms, runs a StopRefreshAction through doFinally and hands the
 * result to a RefreshObserver. Reaching the end of the list calls loadMoreRooms with a
 * LoadMoreObserver. Those helpers receive this fragment and can reach the package-visible adapter
 * and refreshLayout. initiate needs recyclerView from onFindViews, and onResume reads the adapter
 * that initiate creates.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.home.adapter.HomeRelateRoomAdapter;
import cn.com.bralavan.hayo.home.presenter.RelateManageListPresenter;
import cn.com.bralavan.hayo.mvp.view.RelateListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

@CreatePresenter(RelateManageListPresenter.class)
public class RelateManageListFragment extends BaseMvpFragment<RelateListView, RelateManageListPresenter> implements RelateListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    HomeRelateRoomAdapter adapter;

    private void loadData() {
        // doFinally runs the StopRefreshAction once the request ends, whether it succeeded or
        // failed.
        getMvpPresenter().refreshRooms().doFinally(new StopRefreshAction(this))
                .subscribe(new RefreshObserver(this));
    }

    public static Fragment newInstance() {
        Fragment fragment = new RelateManageListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadMoreData() {
        getMvpPresenter().loadMoreRooms().subscribe(new LoadMoreObserver(this));
    }


    @Override
    public void initiate() {
        // The adapter starts with null data, so an onResume before any load finds it empty and
        // calls loadData.
        adapter = new HomeRelateRoomAdapter(getContext(), null);
        adapter.setEnableLoadMore(true);
        // The adapter calls onLoadMoreRequested on this fragment when the list is scrolled near
        // its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // With a span count of 6 and the span size below, two items fit in each row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        // every item takes half of the six-column grid
        adapter.setSpanSizeLookup((gridLayoutManager, i) -> 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFindViews() {
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while nothing is shown. A filled list survives returning to the screen, but
        // an empty one is fetched again on each resume.
        if (ListUtils.isListEmpty(adapter.getData())) {
            loadData();
        }
    }

    @Override
    public void onSetListener() {
        // The fragment is its own refresh listener, so a pull reaches onRefresh and then loadData.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_list;
    }

}
