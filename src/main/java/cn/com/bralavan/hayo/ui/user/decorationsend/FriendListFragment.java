/*
 * Lists the current user's friends inside a DecorationSendActivity, and tapping a row calls the
 * activity's sendDecoration with that row's uid and nick. Friend accounts come from IMFriendModel,
 * and their user infos are fetched through UserModel with the result handed to FriendListObserver.
 * showFriends puts a list into the adapter, or shows a no-friends status when the list is empty.
 * The list is loaded on start, on pull-to-refresh and on reload. It is also loaded 250 ms after a
 * login user info update event, and from the event's own accounts when a relationship event with
 * code 2 arrives.
 */
package cn.com.bralavan.hayo.ui.user.decorationsend;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment {


    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private DSFriendListAdapter adapter = null;

    private DecorationSendActivity activity;

    /**
     * A null or empty account list shows the no-friends status without any request. Otherwise the
     * user infos for these uids are fetched, and the result goes to a FriendListObserver that
     * holds this fragment.
     */
    private void loadFriendsByAccounts(List<String> accounts) {
        if (ListUtils.isEmpty(accounts)) {
            showNoData(getString(R.string.no_frenids_text));
            return;
        }
        UserModel.get().loadUserInfoByUids(accounts)
                .subscribe(new FriendListObserver(this));

    }

    /**
     * Replaces the adapter's whole data set. Null or empty input only switches to the no-friends
     * status and does not clear the rows already in the adapter.
     */
    final void showFriends(List<UserInfo> userInfos){
        if (userInfos == null || userInfos.isEmpty()){
            showNoData(getString(R.string.no_frenids_text));
            return;
        }
        hideStatus();
        adapter.setNewData(userInfos);
        adapter.notifyDataSetChanged();
    }



    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.frg_decoration_send_list;
    }

    private void loadMyFriends() {
        loadFriendsByAccounts(IMFriendModel.get().getMyFriendsAccounts());
    }

    @Override
    public void initiate() {

        // The spinner is cleared as soon as the request is started; the fetched infos arrive later
        // through the observer.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(true);
            loadMyFriends();
            refreshLayout.setRefreshing(false);
        });

        // Starts with no rows; showFriends sets them once infos are fetched.
        adapter = new DSFriendListAdapter(null);
        adapter.setEnableLoadMore(true);
        // A tap is forwarded only when onAttach found a DecorationSendActivity host and the row
        // has data.
        adapter.setItemListener(info->{
            if(activity!=null && info!=null){
                activity.sendDecoration(info.getUid(),info.getNick());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadMyFriends();

        // Relationship events are watched from here on, and the subscription is kept in
        // mCompositeDisposable with the fragment's other subscriptions.
        Disposable disposable = IMNetEaseManager.get().getRelationShipEventObservable()
                .subscribe((Consumer<RelationShipEvent>) this::onRelationShipEvent);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // For any other host this stays null, and row taps then do nothing.
        if(activity instanceof DecorationSendActivity){
            this.activity = (DecorationSendActivity) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy scope the @Subscribe handler below to
        // the fragment's lifetime.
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // Waits 250 ms, then re-reads the friend accounts and loads them.
        recyclerView.postDelayed(() -> {
            List<String> accounts = IMFriendModel.get().getMyFriendsAccounts();
            loadFriendsByAccounts(accounts);

        }, 250);
    }

    @Override
    public void onReloadData() {
        super.onReloadData();
        // Shows the loading status first; the load then replaces it with rows or the no-friends
        // status.
        showLoading();
        loadMyFriends();
    }

    private void onRelationShipEvent(RelationShipEvent event) {
        // Only event code 2 is handled, and the accounts carried by the event are loaded in place
        // of the current list.
        if (event.event == 2){
            loadFriendsByAccounts(event.accounts);
        }
    }
}
