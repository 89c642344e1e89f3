/*
 * Has RecentContactsFragment do a refreshMessages(false) whenever any user's info changes,
 * whichever accounts are listed.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

class UserInfoChangeObserver implements UserInfoObserver {
    final RecentContactsFragment fragment;

    UserInfoChangeObserver(final RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserInfoChanged(List<String> accounts) {
        fragment.refreshMessages(false);
    }
}
