/*
 * When user info changes for the account shown in the private chat, asks the activity to request
 * that buddy's info again. Changes for other accounts are skipped.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

class P2PUserInfoObserver implements UserInfoObserver {


    final NimRoomP2PMessageActivity activity;

    P2PUserInfoObserver(NimRoomP2PMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoChanged(List<String> accounts) {
        if (accounts.contains(activity.account)) {
            activity.requestBuddyInfo();
        }
    }
}
