/*
 * Routes the three row actions of the attention list adapter back through the owning
 * AttentionListFragment. Sending a message hands the row's uid, avatar and nick to the fragment's
 * SelectFriendActivity. Opening a row starts either a room P2P chat or the profile page, depending
 * on fromType. Finding a friend enters the room the user is currently in.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.ui.relation.adapter.AttentionListAdapter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

class AttentionItemListener implements AttentionListAdapter.AttentionActionListener {
    final AttentionListFragment fragment;

    AttentionItemListener(AttentionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendMessage(AttentionInfo attentionInfo) {
        // selectActivity is set only when the fragment is attached to a SelectFriendActivity, so
        // in any other host this action does nothing.
        if (fragment.selectActivity != null) {
            fragment.selectActivity.showSelectDialog(String.valueOf(attentionInfo.getUid()), attentionInfo.avatar, attentionInfo.getNick());
        }
    }

    @Override
    public void onOpenProfile(AttentionInfo attentionInfo) {
        // fromType comes from the "key_type" argument. With 5, a tap opens a P2P chat by uid
        // instead of the profile page.
        if (fragment.fromType == 5) {
            NimRoomP2PMessageActivity.start(fragment.getActivity(), String.valueOf(attentionInfo.getUid()));
        } else {
            UserInfoActivity.Launcher.start(fragment.getContext(), attentionInfo.getUid());
        }
    }

    @Override
    public void onFindFriend(AttentionInfo attentionInfo) {
        // Rows whose getUserInRoom() is null have no room to enter, so the tap is ignored.
        if (attentionInfo.getUserInRoom() != null) {
            AVRoomActivity.startRoom(fragment.getContext(), attentionInfo.getUserInRoom().getUid());
        }
    }
}
