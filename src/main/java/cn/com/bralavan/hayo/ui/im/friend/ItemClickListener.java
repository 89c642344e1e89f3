/*
 * Handles a tap on a friend row using the adapter's mode at tap time: mode 0 opens a one-to-one
 * chat, mode 5 opens the room one-to-one chat, and mode 4 passes the user to the select listener.
 * Any other mode, including 1 and 2, does nothing on a row tap.
 */
package cn.com.bralavan.hayo.ui.im.friend;

import android.view.View;

import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

class ItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (adapter.mode) {
            case 0: {
                NimP2PMessageActivity.start(adapter.activity, String.valueOf(info.getUid()));
                break;
            }
            case 5: {
                NimRoomP2PMessageActivity.start(adapter.activity, String.valueOf(info.getUid()));
                break;
            }
            case 4: {
                if (adapter.listener != null) {
                    adapter.listener.onSelect(info);
                }
                break;
            }
        }

    }

    final FriendListAdapter adapter;
    final UserInfo info;

    ItemClickListener(FriendListAdapter adapter, UserInfo info) {
        this.adapter = adapter;
        this.info = info;
    }
}
