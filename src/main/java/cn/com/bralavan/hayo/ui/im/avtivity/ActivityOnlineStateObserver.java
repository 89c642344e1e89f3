/*
 * Refreshes the chat activity's online-state display only when a batch of online-state changes
 * includes the account that the activity is chatting with; changes for other accounts are ignored.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;

import java.util.Set;

class ActivityOnlineStateObserver implements OnlineStateChangeObserver {
  final NimP2PMessageActivity activity;

  ActivityOnlineStateObserver(NimP2PMessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onlineStateChange(Set<String> accounts) {
    if (accounts.contains(activity.account)) {
      activity.displayOnlineState();
    }
  }
}
