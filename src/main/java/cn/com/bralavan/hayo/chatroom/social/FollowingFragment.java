/*
 * In initiate, the uids from loadUids are resolved to user infos and shown as rows of the friend
 * picker adapter. An empty result or any failure shows emptyText instead. Subclasses override only
 * loadUids and emptyText. initiate uses the views that onFindViews looks up, so it must run after
 * it.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.public_chat_hall.adapter.PublicChatHallFriendListAdapter;
import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallFriendInfo;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The users the current user follows, to pick from when @-mentioning in the public chat hall
 * (the picks are posted by the list's adapter). FollowersFragment shows the followers the same
 * way.
 */
public class FollowingFragment extends BaseFragment {

    /** One page of a list is enough to pick from; the picker takes at most 20 users. */
    static final int PAGE_SIZE = 100;

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private PublicChatHallFriendListAdapter adapter;

    public static FollowingFragment newInstance() {
        return new FollowingFragment();
    }

    /** The uids of the list. */
    protected Single<List<String>> loadUids() {
        // Fetches page 1, at most PAGE_SIZE entries, of the users the current user follows, and
        // turns each entry's numeric uid into the string form that loadUserInfoByUids takes.
        return AttentionModel.get().getAttentionList(AuthModel.get().getCurrentUid(), 1, PAGE_SIZE)
                .map(list -> {
                    List<String> uids = new ArrayList<>();
                    for (AttentionInfo info : list) {
                        uids.add(String.valueOf(info.getUid()));
                    }
                    return uids;
                });
    }

    /**
     * Overridden along with loadUids, so that each list has its own empty message.
     */
    protected CharSequence emptyText() {
        return getString(R.string.no_attention_text);
    }

    @Override
    public void onFindViews() {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public void initiate() {
        // Pull-to-refresh is off because the list is loaded once, here.
        swipeRefresh.setEnabled(false);
        // The adapter is created only once and reused if initiate runs again; it is then attached
        // to the newly found RecyclerView.
        if (adapter == null) {
            adapter = new PublicChatHallFriendListAdapter(getActivity());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // An empty uid list skips the user lookup and goes straight to the empty-list path.
        // Results are handled on the main thread, and any error shows the empty text. The
        // subscription joins mCompositeDisposable, so it is disposed with the fragment's other
        // work.
        mCompositeDisposable.add(loadUids()
                .flatMap(uids -> uids.isEmpty() ? Single.just(new ArrayList<UserInfo>())
                        : UserModel.get().loadUserInfoByUids(uids))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUsers, e -> showNoData(emptyText())));
    }

    private void showUsers(List<UserInfo> users) {
        if (users == null || users.isEmpty()) {
            showNoData(emptyText());
            return;
        }
        // Clears any earlier empty status before the rows are shown.
        hideStatus();
        List<PublicChatHallFriendInfo> rows = new ArrayList<>();
        for (UserInfo user : users) {
            // Each row wraps just one user and nothing else; setNewData then replaces whatever the
            // adapter held.
            PublicChatHallFriendInfo row = new PublicChatHallFriendInfo();
            row.setUserInfo(user);
            rows.add(row);
        }
        adapter.setNewData(rows);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_fans_list;
    }
}
