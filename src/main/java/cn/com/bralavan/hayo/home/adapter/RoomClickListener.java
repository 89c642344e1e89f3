/*
 * Enters a recommended room on click. It starts the room screen with the captured HomeRoom's uid,
 * launched through the ErbanRecommendAdapter's mContext.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;

/**
 * 处理首页推荐房间点击.
 */
class RoomClickListener implements View.OnClickListener {
    final ErbanRecommendAdapter adapter;
    final HomeRoom room;
    RoomClickListener(ErbanRecommendAdapter adapter, HomeRoom room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        AVRoomActivity.startRoom(this.adapter.mContext, room.getUid());
    }
}
