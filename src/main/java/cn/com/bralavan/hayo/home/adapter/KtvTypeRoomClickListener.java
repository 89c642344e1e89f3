/*
 * Opens the room of one KTV entry when clicked, using getRoomUid as the room id and the owning
 * adapter's context field.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.dratavan.xchat_android_core.home.bean.KTVRoom;

class KtvTypeRoomClickListener implements View.OnClickListener {
    final KTVTypeRoomAdapter adapter;
    final KTVRoom room;

    KtvTypeRoomClickListener(KTVTypeRoomAdapter kTVTypeRoomAdapter, KTVRoom kTVRoom) {
        this.adapter = kTVTypeRoomAdapter;
        this.room = kTVRoom;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The context field is read at click time, when the click happens.
        AVRoomActivity.startRoom(this.adapter.context, this.room.getRoomUid());
    }
}
