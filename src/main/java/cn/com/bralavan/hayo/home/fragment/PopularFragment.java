/*
 * Shows the presenter's home items in a six-column grid with pull-to-refresh and paging, as the
 * PopularFragmentView that PopularFragmentPresenter calls back. The flow matches HotFragment, with
 * three differences: it uses its own layout, pads the list 7.5 dp on each side, and never reloads
 * on resume items it already has. On resume it either starts a first load or, when the presenter
 * holds items the adapter lacks, passes them straight to onItemsLoaded. onFindViews must run
 * before initiate, because only it assigns recyclerView.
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
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.UIUtil;

import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_library.base.presenter.BindPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

@BindPresenter(PopularFragmentPresenter.class)
public class PopularFragment extends BaseMvpFragment<PopularFragmentView, PopularFragmentPresenter>
    implements PopularFragmentView {
  private RecyclerView recyclerView;
  SwipeRefreshLayout swipeRefresh;
  private PopularFragmentAdapter adapter;
  /**
   * Built with this fragment during field initialization, so PopularRefreshListener can reach
   * swipeRefresh and the presenter.
   */
  private SwipeRefreshLayout.OnRefreshListener refreshListener = new PopularRefreshListener(this);

  public static Fragment newInstance() {
    return new PopularFragment();
  }

  @Override
  public int getRootLayoutId() {
    return R.layout.fragment_other;
  }

  @Override
  public void initiate() {
    adapter = new PopularFragmentAdapter(getContext(), new ArrayList<>());
    // Load-more is enabled only once onItemsLoaded has set the first page.
    adapter.setEnableLoadMore(false);
    recyclerView.setItemAnimator(null);

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
    adapter.setSpanSizeLookup((gridLayoutManager1, viewType) -> {
      // The second lambda argument indexes the adapter data. Of the six spans, type 32 takes 3 and
      // type 33 takes 2. Types 4, 31 and 24, and any other type, fill the row.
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
    // 7.5 dp is converted to pixels and applied to the left and right sides only.
    recyclerView.setPadding(UIUtil.dipToPx(getContext(), 7.5), 0, UIUtil.dipToPx(getContext(), 7.5), 0);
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
      // Covers a rebuilt view whose new adapter is empty while the presenter still has its items.
      // The items are shown again without a network request.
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
