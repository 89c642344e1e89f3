/*
 * Handles taps on a followed-user row: opening a profile launches UserInfoActivity for the row's
 * uid, and finding a friend enters the room named by the row's in-room info. Both launch from
 * activity.activity, which AttentionListActivity sets to itself in initViews.
 */
package cn.com.bralavan.hayo.ui.relation;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.ui.relation.adapter.AttentionListAdapter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

class AttentionItemHandler implements AttentionListAdapter.AttentionActionListener {
    final AttentionListActivity activity;
     AttentionItemHandler(AttentionListActivity aListActivity) {
        activity = aListActivity;
    }

    @Override
    public void onOpenProfile(AttentionInfo item) {
        UserInfoActivity.Launcher.start(activity.activity, item.getUid());
    }

    @Override
    public void onSendMessage(AttentionInfo item) {
    }

    @Override
    public void onFindFriend(AttentionInfo item) {
        // With no in-room info the tap does nothing.
        if (item.getUserInRoom() != null) {
            AVRoomActivity.startRoom(activity.activity, item.getUserInRoom().getUid());
        }
    }
}
