package cn.com.bralavan.hayo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only reopens a room that is currently held; otherwise the click does nothing.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if(roomInfo!=null){
            AVRoomActivity.startRoom(context,roomInfo.getUid());
        }
    }
}
