/*
 * Handles a tap on one row of the invite-friend list by handing the row's checkbox, friend entry
 * and user info, all captured at construction, to the adapter's toggleSelection, so the selection
 * state stays with InviteFriendListAdapter.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallFriendInfo;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

class InviteFriendClickListener implements View.OnClickListener {
    /*
     *************************************** 构建函数 ***************************************
     */
    final CheckBox checkBox;
    final PublicChatHallFriendInfo friend;
    final UserInfo userInfo;
    final InviteFriendListAdapter adapter;

    InviteFriendClickListener(InviteFriendListAdapter adapter,
                              CheckBox checkBox,
                              PublicChatHallFriendInfo friend,
                              UserInfo userInfo) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.friend = friend;
        this.userInfo = userInfo;
    }

    /*
     *************************************** 逻辑函数 ***************************************
     */
    @Override
    public void onClick(View v) {
        // The tapped view is ignored and the stored checkbox is passed instead, so the toggle is
        // the same whichever view this listener is attached to.
        adapter.toggleSelection(checkBox, friend, userInfo);
    }
}
