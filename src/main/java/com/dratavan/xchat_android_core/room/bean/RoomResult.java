package com.dratavan.xchat_android_core.room.bean;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * A server answer carrying one room.
 */
public class RoomResult extends ServiceResult<RoomInfo> {
}
