package com.dratavan.xchat_android_core.im.friend;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.praise.event.PraiseEvent;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.http.ServiceFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's friends (users who follow each other): their accounts, kept after each login and
 * each follow or unfollow of the user's and refreshed with each full page read, and the chats
 * where the user closed the "not friends yet" tip (kept on the device, per user).
 */
public class IMFriendModel extends BaseModel {
    private static final int ALL_FRIENDS = 1000;
    private static final String KEY_CLOSE_TIPS = "im_friend_close_tips_";

    private final Api api;
    private final Set<String> friendAccounts = new LinkedHashSet<>();

    private IMFriendModel() {
        api = ServiceFactory.create(Api.class);
        EventBus.getDefault().register(this);
        if (AuthModel.get().getCurrentUid() > 0) {
            refreshFriends();
        }
    }

    public static IMFriendModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final IMFriendModel INSTANCE = new IMFriendModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        refreshFriends();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        synchronized (friendAccounts) {
            friendAccounts.clear();
        }
    }

    /**
     * A follow or unfollow of the user's can make or end a friendship (users who follow each
     * other), so the friends are read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent event) {
        if (!event.isFailed()) {
            refreshFriends();
        }
    }

    /** The open friend lists and counts reload from the new friends (RelationShipEvent 2). */
    private void refreshFriends() {
        getMyFriendsUserInfos(1, ALL_FRIENDS).subscribe((users, e) -> {
            if (e == null) {
                IMNetEaseManager.get().getRelationShipEventObservable().onNext(new RelationShipEvent(2, getMyFriendsAccounts()));
            }
        });
    }

    /** One page of the user's friends; the first page also renews the kept accounts. */
    public Single<List<UserInfo>> getMyFriendsUserInfos(int page, int pageSize) {
        return api.getFriends(AuthModel.get().getCurrentUid(), page, pageSize)
                .compose(RxHelper.handleCommon(ArrayList::new))
                .doOnSuccess(users -> {
                    synchronized (friendAccounts) {
                        if (page == 1) {
                            friendAccounts.clear();
                        }
                        for (UserInfo user : users) {
                            friendAccounts.add(String.valueOf(user.getUid()));
                        }
                    }
                });
    }

    public List<String> getMyFriendsAccounts() {
        synchronized (friendAccounts) {
            return new ArrayList<>(friendAccounts);
        }
    }

    public boolean isMyFriend(String account) {
        synchronized (friendAccounts) {
            return friendAccounts.contains(account);
        }
    }

    public boolean hasCloseTips(String account) {
        return closedTips().contains(account);
    }

    public void addCloseTipsAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        Set<String> accounts = closedTips();
        if (accounts.add(account)) {
            SharedPreferenceUtils.put(closeTipsKey(), TextUtils.join(",", accounts));
        }
    }

    private Set<String> closedTips() {
        String saved = SharedPreferenceUtils.getString(closeTipsKey(), "");
        Set<String> accounts = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(saved)) {
            accounts.addAll(Arrays.asList(saved.split(",")));
        }
        return accounts;
    }

    private static String closeTipsKey() {
        return KEY_CLOSE_TIPS + AuthModel.get().getCurrentUid();
    }

    private interface Api {
        @GET("/fans/friends")
        Single<ServiceResult<List<UserInfo>>> getFriends(@Query("uid") long uid, @Query("pageNo") int pageNo,
                @Query("pageSize") int pageSize);
    }
}
