/*
 * Shows the user's fans as a pull-to-refresh, load-more RecyclerView fed through the FansView
 * callbacks. initiate builds the adapter and wires the row, select and load-more listeners.
 * onResume requests a refresh only while the adapter holds no rows. Each FansListInfo result is
 * unpacked to its fans list: showFans replaces the rows, and appendFans adds a page or stops
 * paging.
 */
package cn.com.bralavan.hayo.family.list;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.family.contract.FansView;
import cn.com.bralavan.hayo.family.presenter.FamilyFansListPresenter;
import cn.com.bralavan.hayo.family.view.activity.FamilySelectFriendActivity;
import cn.com.bralavan.hayo.family.view.adapter.FamilyFansViewAdapter;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_library.base.mvp.PresenterHost;
import com.dratavan.xchat_android_library.utils.ListUtils;

@PresenterHost(FamilyFansListPresenter.class)
public class FamilyFansFragment extends BaseMvpFragment<FansView, FamilyFansListPresenter> implements FansView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyFansViewAdapter adapter;
    /**
     * Set only in onAttach when the host is FamilySelectFriendActivity; FansSelectListener reads
     * it.
     */
    FamilySelectFriendActivity selectActivity;

    public static Fragment newInstance() {
        return new FamilyFansFragment();
    }

    @Override
    public void showFansError(String error) {
        refreshLayout.setRefreshing(false);
        showNetworkErr();
        toast(error);
    }

    @Override
    public void showFansActionError(String error) {
        // Load-more failure: clears the loading footer, then marks it failed. No toast is shown
        // here, unlike the refresh error.
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
    }

    @Override
    public void showFans(FansListInfo data) {
        refreshLayout.setRefreshing(false);
        // setNewData replaces every row, including any loaded by earlier pages.
        adapter.setNewData(data.getFansList());
    }

    @Override
    public void appendFans(FansListInfo data) {
        adapter.loadMoreComplete();
        if (!ListUtils.isEmpty(data.getFansList())) {
            adapter.addData(data.getFansList());
        } else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Created empty; rows come from showFans.
        adapter = new FamilyFansViewAdapter(null);
        adapter.setOnItemClickListener(new FansItemClickListener(this));
        adapter.setItemClickListener(new FansSelectListener(this));
        adapter.setEnableLoadMore(true);
        // Passing recyclerView lets the adapter spot the end of the list and call
        // FansLoadMoreListener.
        adapter.setOnLoadMoreListener(new FansLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof FamilySelectFriendActivity) {
            selectActivity = (FamilySelectFriendActivity) context;
        }
    }

    @Override
    public void onFindViews() {
        refreshLayout = getView().findViewById(R.id.swipe_refresh);
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty adapter triggers a fetch, so returning keeps loaded rows. initiate must
        // already have created the adapter.
        if (ListUtils.isEmpty(adapter.getData())) {
            refreshLayout.setRefreshing(true);
            getMvpPresenter().refresh();
        }
    }

    @Override
    public void onSetListener() {
        // Pull-to-refresh calls the presenter directly, the same call that onResume makes.
        refreshLayout.setOnRefreshListener(() -> getMvpPresenter().refresh());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_family_fans_list;
    }
}
