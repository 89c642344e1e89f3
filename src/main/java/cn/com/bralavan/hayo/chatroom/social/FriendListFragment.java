/*
 * Shows the current user's IM friends in a list. Friend accounts from IMFriendModel are passed to
 * UserModel to load user info, and a FriendListConsumer is subscribed to the result. showFriends
 * fills the adapter from a loaded list, or shows the no-friends text when there is none. The list
 * reloads when a relationship event with code 2 arrives through the subscription made in initiate.
 * It also reloads 250 ms after a login user info update arrives on the EventBus, which the
 * fragment joins in onCreate and leaves in onDestroy.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.public_chat_hall.adapter.PublicChatHallFriendListAdapter;
import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallFriendInfo;

import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendListFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;

    /**
     * Null until the first initiate; whether it is null decides if initiate loads friends or only
     * reattaches the existing adapter.
     */
    private PublicChatHallFriendListAdapter adapter = null;

    /**
     * 我的公聊大厅好友
     */
    private void loadFriendUsers(List<String> imAccounts) {
        // An empty account list shows the no-friends text and makes no user info request.
        if (ListUtils.isEmpty(imAccounts)) {
            showNoData( "" + getString(R.string.no_frenids_text));
            return;
        }
        List<Long> accounts = new ArrayList<>(imAccounts.size());
        for (String item : imAccounts) {
            accounts.add(Long.valueOf(item));
        }
        //根据IM帐号获取用户信息
        UserModel.get().loadUserInfoByUids(imAccounts).subscribe(new FriendListConsumer(this));
    }


    /**
     * A null or empty list shows the no-friends text; otherwise the status view is hidden and the
     * adapter's data is replaced wholesale.
     */
    final void showFriends(List<PublicChatHallFriendInfo> list) {
        if (list == null || list.isEmpty()) {
            showNoData( "" +getString(R.string.no_frenids_text));
            return;
        }
        hideStatus();
        this.adapter.setNewData(list);
        this.adapter.notifyDataSetChanged();
    }

    public static FriendListFragment newInstance() {
        FriendListFragment fragment = new FriendListFragment();
        return fragment;
    }

    @Override
    public void initiate() {
        // Pull-to-refresh is switched off, so reloads come only from the event handlers below.
        swipeRefresh.setEnabled(false);
        // The adapter outlives the view, so only the first initiate loads friends; later calls
        // rebind it to the new RecyclerView with a fresh layout manager.
        if (adapter == null) {
            adapter = new PublicChatHallFriendListAdapter(getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
            loadImFriends();
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
        // Each initiate adds another relationship subscription to mCompositeDisposable; every
        // event is routed to onRelationShipEvent.
        mCompositeDisposable.add(
                IMNetEaseManager.get().getRelationShipEventObservable()
                        .subscribe(relationShipEvent -> onRelationShipEvent(relationShipEvent))
        );
    }

    //从IM用户信息中加载
    private void loadImFriends() {
        List<String> imAccounts = IMFriendModel.get().getMyFriendsAccounts();
        loadFriendUsers(imAccounts);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts the whole fragment lifetime and pairs with unregister in onDestroy,
        // not with the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event){
        // The reload is posted 250 ms later on the RecyclerView, and the friend accounts are read
        // from IMFriendModel at that later time.
        recyclerView.postDelayed(() -> loadFriendUsers(IMFriendModel.get().getMyFriendsAccounts()),250);
    }

    private void onRelationShipEvent(RelationShipEvent relationShipEvent) {
        // Only event code 2 triggers a reload, and it uses the accounts carried by the event
        // instead of re-reading IMFriendModel.
        if (relationShipEvent.event == 2) {
            loadFriendUsers(relationShipEvent.accounts);
        }
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }

}
