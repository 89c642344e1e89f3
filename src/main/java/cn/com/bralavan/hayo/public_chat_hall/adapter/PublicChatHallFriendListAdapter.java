package cn.com.bralavan.hayo.public_chat_hall.adapter;

import android.app.Activity;

import cn.com.bralavan.hayo.avroom.adapter.InviteFriendListAdapter;

/**
 * The friends to pick from when @-mentioning in the public chat hall: the same checkable list as
 * the room's friend invitation, which posts each pick as an AitFriendChangeEvent.
 */
public class PublicChatHallFriendListAdapter extends InviteFriendListAdapter {

    public PublicChatHallFriendListAdapter(Activity activity) {
        super(activity);
    }
}
