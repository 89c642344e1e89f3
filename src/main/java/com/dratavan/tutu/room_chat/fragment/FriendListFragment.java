/*
 * Shows the user's friends in pages of 20. The full list of friend accounts comes from
 * IMFriendModel and is cut into pages on the device. Profiles for each page are fetched through
 * UserModel and keyed by uid through UserInfoMapper. FriendInfoObserver then hands them to
 * onUserInfosLoaded, and showUserList draws them and moves page forward. The loading flag is set
 * before each request and cleared by the observer or when there is nothing to request, and it
 * blocks overlapping loads. Pull-to-refresh and relationship event code 2 restart from page 1.
 */
package com.dratavan.tutu.room_chat.fragment;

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

import com.orhanobut.logger.Logger;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.tutu.room_chat.adapter.RoomMsgFriendListAdapter;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RoomMsgFriendListAdapter adapter = null;
    /**
     * Package-private so FriendInfoObserver can clear it once a request ends.
     */
    boolean loading = false;
    /**
     * Next page to show. showUserList increases it after each page is drawn, and resets set it
     * back to 1.
     */
    private int page = 1;
    /**
     * Set only in loadFriends. showUserList compares it with page to decide when to end load-more.
     */
    private int totalPage = 1;

    /**
     * Snapshot of every friend account taken by the last loadFriends call. loadNextPage cuts pages
     * from it without fetching it again.
     */
    private List<String> friendAccounts;

    private void loadUserInfos(List<String> accounts) {
        if (ListUtils.isEmpty(accounts)) {
            refreshLayout.setRefreshing(false);
            showNoData(R.mipmap.ic_list_no_data, getString(R.string.no_frenids_text));
            return;
        }

        // The uid-keyed map keeps the profiles in the order the lookup returned them.
        UserModel.get().loadUserInfoByUids(accounts).compose(bindToLifecycle())
                .map(new UserInfoMapper(this)).subscribe(new FriendInfoObserver(this));
    }


    /**
     * Page 1 replaces the adapter data, and later pages are appended. After drawing, page goes up,
     * and load-more ends once page is greater than totalPage. Example: 45 friends give totalPage
     * 3, so after page 3 is drawn page is 4 and load-more ends.
     */
    private void showUserList(List<UserInfo> userInfoList) {
        if (userInfoList == null || userInfoList.isEmpty()) {
            showNoData(R.mipmap.ic_friends_no_data, getString(R.string.no_frenids_text));
            return;
        }
        hideStatus();
        if (page == 1) {
            adapter.setNewData(userInfoList);
        } else if (userInfoList != adapter.getData()) {
            adapter.addData(userInfoList);
        }
        page++;
        adapter.loadMoreComplete();
        if (page > totalPage) {
            adapter.loadMoreEnd(true);
        }

    }

    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    private void loadFriends() {
        if (loading) {
            return;
        }
        loading = true;
        refreshLayout.setRefreshing(true);
        friendAccounts = IMFriendModel.get().getMyFriendsAccounts();
        if (friendAccounts != null) {
            // Example: 45 accounts give ceil(2.25) = 3 pages, and 0 accounts give 0.
            totalPage = (int) Math.ceil(friendAccounts.size() / 20.0);
            Log.d("hsj", "loadFriends: totalPage = " + totalPage + " curPage=" + page);
            // Example: page 2 covers indices 20 to 40, and endIndex is cut down to the list size,
            // so with 45 friends page 3 covers 40 to 45.
            int startIndex = (page - 1) * 20;
            int endIndex = startIndex + 20;
            if (endIndex > friendAccounts.size()) {
                endIndex = friendAccounts.size();
            }
            // No range is left when page is past the last page or the list is empty. The method
            // then falls through to clear the flag and stop the spinner.
            if (startIndex < endIndex) {
                // subList is a view backed by friendAccounts, not a copy.
                List<String> filterAccount = friendAccounts.subList(startIndex, endIndex);
                loadUserInfos(filterAccount);
                return;
            }
        }
        // nothing to request, so release the loading flag
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Like loadFriends, but it reuses the stored accounts. It does not refetch them, recompute
     * totalPage or touch the spinner.
     */
    private void loadNextPage() {
        if (loading) {
            return;
        }
        loading = true;
        if (friendAccounts != null) {
            int startIndex = (page - 1) * 20;
            int endIndex = startIndex + 20;
            if (endIndex > friendAccounts.size()) {
                endIndex = friendAccounts.size();
            }
            if (startIndex < endIndex) {
                List<String> filterAccount = friendAccounts.subList(startIndex, endIndex);
                loadUserInfos(filterAccount);
            }
        }
    }

    @Override
    public void initiate() {
        // A pull made while a load is running only hides the spinner again, and no second request
        // starts.
        this.refreshLayout.setOnRefreshListener(() -> {
            if (loading) {
                refreshLayout.setRefreshing(false);
                return;
            }
            page = 1;
            loadFriends();
        });
        adapter = new RoomMsgFriendListAdapter(getActivity());
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            UserInfo item = (UserInfo) adapter1.getItem(position);
            if (item != null) {
                NimRoomP2PMessageActivity.start(getContext(), String.valueOf(item.getUid()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        page = 1;
        loadFriends();
        // The subscription is added to mCompositeDisposable, so it is disposed together with the
        // fragment's other subscriptions.
        Disposable disposable = IMNetEaseManager.get().getRelationShipEventObservable()
                .subscribe(this::onRelationShipEvent);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // After 250 ms it only logs when the activity is gone or finishing. It never reloads the
        // list.
        recyclerView.postDelayed(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                Logger.i("界面已销毁");
            }
        }, 250);
    }

    /**
     * Same as the fans list's showNoData: it puts a large-image no-data StatusFragment into
     * status_layout. It gives up if the activity is not valid, the root view is null, or the
     * container is missing or has no positive id.
     */
    @Override
    public void showNoData(View rootView, int resId, CharSequence hint) {
        if (!checkActivityValid()) {
            return;
        }
        if (rootView == null) {
            return;
        }
        View fragLayout = rootView.findViewById(R.id.status_layout);
        if (fragLayout == null || fragLayout.getId() <= 0) {
            return;
        }

        StatusFragment frag = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, resId, hint);
        frag.setLoadListener(getLoadListener());
        getChildFragmentManager().beginTransaction().replace(fragLayout.getId(), frag, "STATUS_TAG").commitAllowingStateLoss();
    }

    /**
     * An event that arrives while a load is running is dropped, not queued.
     */
    private void onRelationShipEvent(RelationShipEvent event) {
        // Only event code 2 reloads the friend list from page 1.
        if (event.event == 2 && !loading) {
            page = 1;
            loadFriends();
        }
    }

    /**
     * A non-empty map becomes a list in the map's uid order. A null or empty map falls back to the
     * adapter's current data, which showUserList does not append again but still counts as a page.
     */
    public void onUserInfosLoaded(LinkedHashMap<Long, UserInfo> map) {
        hideStatus();
        List<UserInfo> items = adapter != null ? adapter.getData() : null;
        if (map != null && map.size() > 0) {
            items = new ArrayList<>(map.size());
            for (Map.Entry<Long, UserInfo> entry : map.entrySet()) {
                items.add(entry.getValue());
            }
        }
        showUserList(items);
    }

    @Override
    public int getRootLayoutId() {
        // This screen uses the same layout as the fans list.
        return R.layout.fragment_fans_list;
    }
}
