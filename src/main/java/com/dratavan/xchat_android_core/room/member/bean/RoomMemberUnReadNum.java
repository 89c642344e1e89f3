package com.dratavan.xchat_android_core.room.member.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * How many applications to join the room the owner has not seen.
 */
@Data
public class RoomMemberUnReadNum implements Serializable {
    private long unreadCount;
}
