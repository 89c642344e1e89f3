package com.dratavan.xchat_android_core.room.member.bean;

/**
 * The owner saw the applications to join the room: the red tip goes.
 */
public class RoomMemberEvent {
}
