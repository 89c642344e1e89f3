/*
 * Opens the room of one home entry when clicked, using the room's getUid as the room id.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;

class MakeFriendClickListener implements View.OnClickListener {
    final MakeFriendAdapter adapter;
    final HomeRoom room;

    MakeFriendClickListener(MakeFriendAdapter makeFriendAdapter, HomeRoom homeRoom) {
        this.adapter = makeFriendAdapter;
        this.room = homeRoom;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Uses the clicked view's context rather than the adapter's.
        AVRoomActivity.startRoom(view.getContext(), this.room.getUid());
    }
}
