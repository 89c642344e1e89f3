package com.dratavan.xchat_android_core.room.ktv.bean;

import com.dratavan.xchat_android_core.home.bean.KTVRoom;

/**
 * A room singing KTV as the KTV room list shows it: the same thing as the home page's KTVRoom,
 * under the name the KTV screens use.
 */
public class KtvRoomInfo extends KTVRoom {
}
