/*
 * Receives the uid-to-UserInfo map for one page of friends. On success it clears
 * FriendListFragment's loading flag, hands the map to onUserInfosLoaded and stops the refresh
 * spinner. On error it clears the flag, shows the error message in a toast and shows the network
 * error view.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;

class FriendInfoObserver implements SingleObserver<LinkedHashMap<Long, UserInfo>> {
    final FriendListFragment fragment;

    FriendInfoObserver(final FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(LinkedHashMap<Long, UserInfo> map) {
        fragment.loading = false;
        fragment.onUserInfosLoaded(map);
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.loading = false;
        fragment.toast(throwable.getMessage());
        fragment.showNetworkErr();
        fragment.refreshLayout.setRefreshing(false);
    }
}
