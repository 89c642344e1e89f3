/*
 * Lists the current user's friends for inviting. Friend accounts come from IMFriendModel and pass
 * through loadFriendsInfo, which asks UserModel for their user info and hands the result to a
 * RoomUserListObserver bound to this fragment. showFriends either puts a list into the adapter or
 * shows the no-friends state. The list reloads after a relationship event with code 2 and 250 ms
 * after any UserInfo posted on EventBus.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.InviteFriendListAdapter;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallFriendInfo;

import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteFriendFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private InviteFriendListAdapter adapter = null;


    /**
     * An empty account list shows the no-friends state and skips the request. Each account must
     * parse as a long, or Long.valueOf throws NumberFormatException before any request is made.
     */
    private void loadFriendsInfo(List<String> accounts) {
        if (ListUtils.isEmpty(accounts)) {
            showNoData(getString(R.string.no_frenids_text));
            return;
        }

        List<Long> uids = new ArrayList<>(accounts.size());
        for (String account : accounts) {
            uids.add(Long.valueOf(account));
        }

        UserModel.get().loadUserInfoByUids(accounts).subscribe(new RoomUserListObserver(this));
    }

    /**
     * Null or empty input shows the no-friends message. Otherwise the status overlay is hidden and
     * the adapter data is replaced rather than appended, so each call shows exactly the given
     * list.
     */
    final void showFriends(List<PublicChatHallFriendInfo> fansList) {
        if (fansList == null || fansList.isEmpty()) {
            showNoData(getString(R.string.no_frenids_text));
            return;
        }

        hideStatus();
        adapter.setNewData(fansList);
    }


    private void loadMyFriends() {
        loadFriendsInfo(IMFriendModel.get().getMyFriendsAccounts());
    }

    /**
     * Only the first call, while adapter is still null, creates the adapter and loads friends.
     * Later calls reuse the existing adapter and its data, reattaching it to the current
     * RecyclerView with a new layout manager.
     */
    @Override
    public void initiate() {
        // Pull-to-refresh is switched off; the list reloads from events instead.
        swipeRefreshLayout.setEnabled(false);
        if (adapter == null) {
            adapter = new InviteFriendListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);

            loadMyFriends();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }

        // Stored in mCompositeDisposable so that disposing that container also stops these
        // relationship callbacks.
        Disposable disposable = IMNetEaseManager.get().getRelationShipEventObservable().subscribe((Consumer<RelationShipEvent>) relationShipEvent -> onRelationShipEvent(relationShipEvent));
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The posted UserInfo itself is ignored. Any post triggers a full friend reload from
     * IMFriendModel, deferred 250 ms through recyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        recyclerView.postDelayed(() -> loadFriendsInfo(IMFriendModel.get().getMyFriendsAccounts()), 250L);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onFindViews() {
        swipeRefreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onSetListener() {

    }

    /**
     * Only code 2 reloads, and it uses the accounts carried in the event rather than re-reading
     * IMFriendModel.
     */
    private void onRelationShipEvent(RelationShipEvent relationShipEvent) {
        if (relationShipEvent.event != 2) {
            return;
        }

        loadFriendsInfo(relationShipEvent.accounts);
    }
}
