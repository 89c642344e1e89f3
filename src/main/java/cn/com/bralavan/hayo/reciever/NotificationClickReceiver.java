/*
 * Shows an ongoing notification while the user is in a room, and reopens the room held by
 * AvRoomDataManager when that notification is tapped. The tap's PendingIntent carries no room
 * data, so onReceive looks up the current room at tap time. If no room is set then, the tap does
 * nothing.
 */
package cn.com.bralavan.hayo.reciever;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * Fixed id, so each showInRoom replaces the previous notification and cancelInRoom removes it.
     */
    private static final int ID_IN_ROOM = 1001;
    private static final String CHANNEL_ROOM = "room";

    @Override
    public void onReceive(Context context, Intent intent) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if(roomInfo!=null){
            AVRoomActivity.startRoom(context,roomInfo.getUid());
        }
    }

    /**
     * The ongoing notification while the user is in room; a tap on it comes to onReceive, which
     * brings the user back to the room.
     */
    public static void showInRoom(Context context, RoomInfo room) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; on earlier versions the builder's
        // channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ROOM,
                    context.getString(R.string.in_room_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Android 12 and later require FLAG_IMMUTABLE for PendingIntents. FLAG_UPDATE_CURRENT
        // reuses a single PendingIntent for this same explicit intent.
        PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationClickReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // setOngoing keeps the user from swiping the notification away.
        manager.notify(ID_IN_ROOM, new NotificationCompat.Builder(context, CHANNEL_ROOM)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(room.getTitle())
                .setContentText(context.getString(R.string.in_room_notification_text))
                .setOngoing(true)
                .setContentIntent(click)
                .build());
    }

    /** The user left the room: its notification goes. */
    public static void cancelInRoom(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID_IN_ROOM);
    }
}
