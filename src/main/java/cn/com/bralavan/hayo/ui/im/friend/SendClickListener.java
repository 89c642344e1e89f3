/*
 * Forwards a send-button tap to the adapter's select listener with the row's user; with no
 * listener set, the tap does nothing.
 */
package cn.com.bralavan.hayo.ui.im.friend;

import android.view.View;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

class SendClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelect(info);
        }
    }

    final FriendListAdapter adapter;
    final UserInfo info;

    SendClickListener(FriendListAdapter adapter, UserInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}
