/*
 * Shows the user's friends as a pull-to-refresh, load-more RecyclerView fed through the
 * UserListView callbacks. initiate builds the adapter and wires the row, select and load-more
 * listeners. A refresh starts from three places: onResume while the adapter is empty, the swipe
 * gesture, and onReloadData. Rows are UserInfo objects, so a selected row is passed to the host
 * activity unchanged.
 */
package cn.com.bralavan.hayo.family.list;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.family.contract.UserListView;
import cn.com.bralavan.hayo.family.presenter.FamilyFriendListPresenter;
import cn.com.bralavan.hayo.family.view.activity.FamilySelectFriendActivity;
import cn.com.bralavan.hayo.family.view.adapter.FamilyFriendListAdapter;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.mvp.PresenterHost;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

@PresenterHost(FamilyFriendListPresenter.class)
public class FamilyFriendFragment extends BaseMvpFragment<UserListView, FamilyFriendListPresenter> implements UserListView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FamilyFriendListAdapter adapter;
    /**
     * Set only in onAttach when the host is FamilySelectFriendActivity; FriendSelectListener reads
     * it.
     */
    FamilySelectFriendActivity selectActivity;

    public static Fragment newInstance() {
        return new FamilyFriendFragment();
    }

    @Override
    public void showUserError(String error) {
        // Refresh failure: stops the spinner, then shows the network-error state and the message.
        refreshLayout.setRefreshing(false);
        showNetworkErr();
        toast(error);
    }

    @Override
    public void showUserActionError(String error) {
        // Load-more failure: clears the loading footer, then marks it failed.
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
        toast(error);
    }

    @Override
    public void showUsers(List<UserInfo> infos) {
        refreshLayout.setRefreshing(false);
        // An empty first page shows the no-data state and leaves the adapter untouched.
        if (!ListUtils.isEmpty(infos)) {
            adapter.setNewData(infos);
        } else {
            showNoData(getString(R.string.no_frenids_text));
        }
    }

    @Override
    public void appendUsers(List<UserInfo> infos) {
        adapter.loadMoreComplete();
        if (!ListUtils.isEmpty(infos)){
            adapter.addData(infos);
        } else {
            // An empty page disables load-more and hides the end footer, so scrolling down stops
            // calling FriendLoadMoreListener.
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Unlike the fans and attention adapters, this one takes a context. Its data starts empty.
        adapter = new FamilyFriendListAdapter(getContext(), null);
        adapter.setOnItemClickListener(new FriendItemClickListener(this));
        adapter.setItemClickListener(new FriendSelectListener(this));
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new FriendLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This override takes a Context, while the fans and attention fragments override the
        // Activity form.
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
    public void onReloadData() {
        // A reload from the status screen shows the spinner and fetches again, whatever rows are
        // present.
        super.onReloadData();
        refreshLayout.setRefreshing(true);
        getMvpPresenter().refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty adapter triggers a fetch, so initiate must have created the adapter first.
        if (ListUtils.isEmpty(adapter.getData())) {
            // 刷新数据
            refreshLayout.setRefreshing(true);
            getMvpPresenter().refresh();
        }
    }

    @Override
    public void onSetListener() {
        // The swipe gesture goes to the presenter through FriendRefreshListener.
        refreshLayout.setOnRefreshListener(new FriendRefreshListener(this));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_family_friend_list;
    }
}
