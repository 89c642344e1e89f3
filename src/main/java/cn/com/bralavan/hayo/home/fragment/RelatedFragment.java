/*
 * Shows a single-column list of HomeItem entries with load-more disabled. initiate, onReloadData
 * and a pull handled by RelatedRefreshListener each make maskView visible and call the presenter's
 * loadAll. The view callbacks onItemsLoaded and showEmptyState each stop the spinner and hide the
 * mask again. setCallback passes a NewMainFragmentPresenter.ToggleListener straight to the
 * presenter.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.home.adapter.RelatedFragmentAdapter;
import cn.com.bralavan.hayo.home.presenter.NewMainFragmentPresenter;
import cn.com.bralavan.hayo.home.presenter.RelatedFragmentPresenter;
import cn.com.bralavan.hayo.mvp.view.RelatedFragmentView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动
 */
@CreatePresenter(RelatedFragmentPresenter.class)
public class RelatedFragment extends BaseMvpFragment<RelatedFragmentView, RelatedFragmentPresenter>
        implements RelatedFragmentView {
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Package-visible so RelatedRefreshListener can show it. It is made visible before each
     * loadAll and hidden only by onItemsLoaded or showEmptyState.
     */
    View maskView;
    private RelatedFragmentAdapter adapter;
    public static Fragment newInstance() {
        return new RelatedFragment();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initiate() {
        adapter = new RelatedFragmentAdapter(getContext(),new ArrayList<>());
        adapter.setEnableLoadMore(false);
        // With no item animator, replacing the whole list through setNewData does not animate
        // individual rows.
        recyclerView.setItemAnimator(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The spinner and mask are shown up front because the first load starts in this method.
        refreshLayout.setRefreshing(true);
        maskView.setVisibility(View.VISIBLE);
        getMvpPresenter().loadAll();
    }

    @Override
    public void onFindViews() {
        maskView = mView.findViewById(R.id.mask);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        // Raises the pull distance needed to start a refresh to 400dp, converted to pixels for the
        // current screen density.
        refreshLayout.setDistanceToTriggerSync(DensityUtil.dp2px(400));
        recyclerView = (RecyclerView) mView.findViewById(R.id.rv_relate);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Unlike a pull, a reload also shows the base class loading state alongside the mask.
        showLoading();
        maskView.setVisibility(View.VISIBLE);
        getMvpPresenter().loadAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Created as a field initializer, so it already exists when onSetListener attaches it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RelatedRefreshListener(this);
    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public void setCallback(NewMainFragmentPresenter.ToggleListener callback) {
        // The fragment keeps no reference to the callback. Only the presenter holds it.
        getMvpPresenter().setListener(callback);
    }

    @Override
    public void showEmptyState() {
        // An empty result stops the spinner, shows the base no-data view and removes the mask so
        // the view is reachable.
        refreshLayout.setRefreshing(false);
        showNoData();
        maskView.setVisibility(View.GONE);
    }

    @Override
    public void onItemsLoaded(List<HomeItem> adsList) {
        // Clears any empty or error view left by an earlier load before the new items are set.
        hideStatus();
        refreshLayout.setRefreshing(false);
        adapter.setNewData(adsList);
        maskView.setVisibility(View.GONE);
    }
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_related;
    }

}
