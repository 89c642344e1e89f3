/*
 * Shows the user's friends in pages of 20, fetched by the account ids held by IMFriendModel.
 * loadFriends reads the full id list, derives totalPages and loads the curPage slice;
 * loadMoreFriends loads the next slice of that cached list. Each slice goes through
 * loadUsersByAccounts, UserInfoMapper and FriendsLoadObserver, which calls back into showFriends
 * and showUsers, where curPage advances. The loading flag blocks overlapping requests and is
 * cleared by the observer or the empty-list path.
 */
package cn.com.bralavan.hayo.ui.im.friend;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.friend.view.SelectFriendActivity;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * <p> 显示好友列表
 */
public class FriendListFragment extends BaseFragment  {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FriendListAdapter adapter = null;
    /**
     * Snapshot of all friend ids taken by the last loadFriends; later pages slice this list.
     */
    private List<String> friendAccounts;
    private boolean sendFlag;
    private int counter = 0;
    private SelectFriendActivity selectFriendActivity;

    //分页请求参数
    private int curPage = 1;
    private int totalPages = 1;
    final static int PAGE_NUM = 20;
    /**
     * True from the start of a load until FriendsLoadObserver reports success or error; that
     * observer reads and resets it directly.
     */
    boolean loading = false;


    private void loadUsersByAccounts(List<String> friendUids) {
        // An empty id list skips the request and shows the no-friends state with the refresh
        // spinner stopped.
        if (ListUtils.isListEmpty(friendUids)) {
            refreshLayout.setRefreshing(false);
            showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_frenids_text));
            return;
        }
        // bindToLifecycle ties the request to this fragment's lifecycle; the result arrives as a
        // uid-keyed map in list order.
        UserModel.get().loadUserInfoByUids(friendUids)
                .compose(bindToLifecycle())                         //将该请求与此界面生命周期绑定
                .map(new UserInfoMapper(this))
                .subscribe(new FriendsLoadObserver(this));
    }

    private void showUsers(List<UserInfo> users) {
        if (users == null || users.isEmpty()) {
            showNoData(R.mipmap.ic_friends_no_data, getString(R.string.no_frenids_text));
            return;
        }

        hideStatus();
        // Page 1 replaces the list (first load or refresh); later pages append.
        if (curPage == 1) {
            adapter.setNewData(users);
        } else {
            adapter.addData(users);
        }
        // After this, curPage names the next page to fetch. With 45 friends totalPages is 3, and
        // after the third page curPage becomes 4, so load-more is ended.
        curPage++;
        adapter.loadMoreComplete();
        if (curPage > totalPages) {
            adapter.loadMoreEnd(true);
        }
    }

    private void loadFriends() {
        if (loading) return;
        loading = true;
        refreshLayout.setRefreshing(true);
        friendAccounts = IMFriendModel.get().getMyFriendsAccounts();
        // No friends: the flag is cleared here because no request will run, then the empty state
        // is shown.
        if (ListUtils.isListEmpty(friendAccounts)) {
            loading = false;
            loadUsersByAccounts(friendAccounts);
            return;
        }
        if (this.friendAccounts != null) {
            // Rounded up so a partial last page counts, e.g. 45 ids give ceil(2.25) = 3 pages;
            // 20.0 equals PAGE_NUM.
            totalPages = (int) Math.ceil(friendAccounts.size() / 20.0);
            Log.d("hsj", "loadFriends: totalPage = " + totalPages + " curPage=" + curPage);

            // Slice bounds for the current page: page 3 of 45 ids gives begin 40 and end 60,
            // clamped to 45 so subList stays in range.
            int beginIdx = (curPage - 1) * PAGE_NUM;
            int endIdx = beginIdx + PAGE_NUM;
            if (endIdx > friendAccounts.size()) {
                endIdx = friendAccounts.size();
            }
            if (beginIdx < endIdx)
                loadUsersByAccounts(friendAccounts.subList(beginIdx, endIdx));
        }
    }

    private void loadMoreFriends() {
        if (loading) return;
        loading = true;
        // Reuses the list cached by loadFriends rather than re-reading IMFriendModel, so ids added
        // since then wait for the next refresh.
        if (this.friendAccounts != null) {
            int beginIdx = (curPage - 1) * PAGE_NUM;
            int endIdx = beginIdx + PAGE_NUM;
            if (endIdx > friendAccounts.size()) {
                endIdx = friendAccounts.size();
            }
            if (beginIdx < endIdx)
                loadUsersByAccounts(friendAccounts.subList(beginIdx, endIdx));
        }
    }

    @Override
    public void initiate() {
        refreshLayout.setOnRefreshListener(() -> {
            curPage = 1;
            loadFriends();
        });

        adapter = new FriendListAdapter(getActivity());
        if (getArguments() != null) {
            sendFlag = getArguments().getBoolean("isSend");
            adapter.setMode(getArguments().getInt("key_type", 0));
        }

        // Selections only act when hosted by SelectFriendActivity, which gets showSelectDialog
        // with the uid as a string, the avatar and the nickname.
        adapter.setListener(user -> {
            if (selectFriendActivity != null && user != null) {
                String account = String.valueOf(user.getUid());
                selectFriendActivity.showSelectDialog(account, user.getAvatar(), user.getNick());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            loadMoreFriends();
        }, recyclerView);

        curPage = 1;
        loadFriends();

        // Relationship events from IMNetEaseManager go to onRelationShipEvent; the subscription is
        // kept in mCompositeDisposable.
        mCompositeDisposable.add(
                IMNetEaseManager.get().getRelationShipEventObservable().subscribe(this::onRelationShipEvent));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SelectFriendActivity) {
            selectFriendActivity = (SelectFriendActivity) activity;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; EventBus accepts this class because it declares a
        // @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // After 250 ms the callback returns without work while the host activity is alive, and
        // only logs when it is gone or finishing.
        recyclerView.postDelayed(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {

                return;
            }
            Logger.i("界面已销毁");
        }, 250);

    }


    @Override
    public void showNoData(View view, int id, CharSequence msg) {
        // Each guard returns quietly: no live activity, no view, or no status_layout container
        // with a positive id to replace into.
        if (!checkActivityValid()) {
            return;
        }

        if (view == null) {
            return;
        }
        View layoutStatus = view.findViewById(R.id.status_layout);
        if (layoutStatus == null || layoutStatus.getId() <= 0) {
            return;
        }

        StatusFragment rechargeFragment = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, id, msg);

        rechargeFragment.setLoadListener(getLoadListener());
        // commitAllowingStateLoss lets this run after state is saved, at the cost of the change
        // being lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(
                        layoutStatus.getId(),
                        rechargeFragment,
                        "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    public static FriendListFragment newInstance(boolean isSend, int type) {

        Bundle args = new Bundle();
        FriendListFragment fragment = new FriendListFragment();
        // These keys must match the ones read in initiate.
        args.putBoolean("isSend", isSend);
        args.putInt("key_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only event code 2 is handled: it reloads the friend list from page 1.
     */
    private void onRelationShipEvent(RelationShipEvent event) {
        // Ignored while a load runs, so an event during a request does not start a second one.
        if (event.event == 2 && !loading) {
            curPage = 1;
            loadFriends();
        }
    }

    /**
     * Turns the map into a list in its insertion order. On the first page an empty map shows the
     * adapter's current data again; a later page adds nothing and paging moves past it.
     */
    public void showFriends(LinkedHashMap<Long, UserInfo> users) {
        hideStatus();
        List<UserInfo> infoList = adapter != null ? adapter.getData() : null;
        int listLength = users.size();
        // An empty later page still advances curPage and completes load-more, so paging skips it;
        // once curPage passes totalPages load-more is ended.
        if (listLength == 0 && curPage > 1) {
            curPage++;
            adapter.loadMoreComplete();
            if (curPage > totalPages) {
                adapter.loadMoreEnd(true);
            }
            return;
        }
        if (users != null && listLength > 0) {
            // Copies values in the map's order, which is the order of the loaded user list.
            infoList = new ArrayList<>(listLength);
            for (Map.Entry<Long, UserInfo> entry : users.entrySet()) {
                infoList.add(entry.getValue());
            }
        }
        showUsers(infoList);
    }
}
