/*
 * Refreshes the chat activity's partner info whenever a batch of user-info changes includes the
 * activity's session account; changes to any other account are ignored.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import com.netease.nim.uikit.api.model.user.UserInfoObserver;

import java.util.List;

class ActivityUserInfoObserver implements UserInfoObserver {

    final NimP2PMessageActivity activity;

    ActivityUserInfoObserver(NimP2PMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoChanged(List<String> accounts) {
        if (accounts.contains(activity.sessionId)) {
            activity.requestBuddyInfo();
        }
    }
}
