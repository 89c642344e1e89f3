/*
 * Acts as the success handler of a friend list load. It wraps each loaded UserInfo in a new row,
 * with no other row fields set, and passes the whole list to the fragment's showFriends.
 */
package cn.com.bralavan.hayo.chatroom.social;

import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.public_chat_hall.bean.PublicChatHallFriendInfo;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

/**
 * Turns the loaded users of a friend list page into unticked rows and shows them.
 */
class FriendListConsumer implements Consumer<List<UserInfo>> {
    final FriendListFragment fragment;

    FriendListConsumer(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<UserInfo> users) {
        List<PublicChatHallFriendInfo> list = new ArrayList<>();
        // A null user list still produces a call, with an empty list, so the fragment decides how
        // to show an empty page.
        if (users != null) {
            for (UserInfo user : users) {
                PublicChatHallFriendInfo info = new PublicChatHallFriendInfo();
                info.setUserInfo(user);
                list.add(info);
            }
        }
        fragment.showFriends(list);
    }
}
