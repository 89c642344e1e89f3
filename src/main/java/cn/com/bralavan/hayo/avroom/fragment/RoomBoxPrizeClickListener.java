/*
 * Click listener bound to one room box prize attachment that opens the room named by that
 * attachment.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.base.BaseFragment;

import com.dratavan.xchat_android_core.im.custom.bean.RoomBoxPrizeAttachment;

class RoomBoxPrizeClickListener implements View.OnClickListener {
    final ChatRoomGameFragment host;

    final RoomBoxPrizeAttachment attachment;

    RoomBoxPrizeClickListener(ChatRoomGameFragment host, RoomBoxPrizeAttachment attachment) {
        this.host = host;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {
        // The host is cast to BaseFragment to read mContext, and the room uid comes from the
        // attachment captured at construction.
        AVRoomActivity.startRoom(((BaseFragment) host).mContext, attachment.getRoomUid());
    }
}
