/*
 * Opens the room of one KTV entry when clicked, using getRoomUid as the room id.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.dratavan.xchat_android_core.home.bean.KTVRoom;

class KtvRoomClickListener implements View.OnClickListener {
    final KTVRoomAdapter adapter;
    final KTVRoom room;

    KtvRoomClickListener(KTVRoomAdapter kTVRoomAdapter, KTVRoom kTVRoom) {
        this.adapter = kTVRoomAdapter;
        this.room = kTVRoom;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The adapter's context is read at click time, not when the listener is made.
        AVRoomActivity.startRoom(this.adapter.mContext, this.room.getRoomUid());
    }
}
