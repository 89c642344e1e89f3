/*
 * Receives one page of loaded friends: both outcomes clear the fragment's loading flag and stop
 * the refresh spinner; success passes the uid-keyed map to showFriends, while error toasts the
 * message and shows the network error state.
 */
package cn.com.bralavan.hayo.ui.im.friend;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

class FriendsLoadObserver implements  SingleObserver<LinkedHashMap<Long,UserInfo>> {
    final  FriendListFragment fragment;
    FriendsLoadObserver(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LinkedHashMap<Long,UserInfo> userInfos) {
        // Cleared before showFriends so a load-more requested while this page is shown is not
        // blocked.
        fragment.loading = false;
        fragment.showFriends(userInfos);

        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        fragment.loading = false;
        fragment.toast(e.getMessage());
        fragment.showNetworkErr();
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
