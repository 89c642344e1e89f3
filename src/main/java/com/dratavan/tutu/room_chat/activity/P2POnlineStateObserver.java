/*
 * Redraws the private chat's online state only when the changed set contains the account the
 * activity is chatting with. Changes for other accounts are ignored.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;

import java.util.Set;

class P2POnlineStateObserver implements OnlineStateChangeObserver {

    final NimRoomP2PMessageActivity activity;

    P2POnlineStateObserver(NimRoomP2PMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onlineStateChange(Set<String> accounts) {
// 更新在线状态
        if (accounts.contains(activity.account)) {
            activity.displayOnlineState();
        }
    }
}
