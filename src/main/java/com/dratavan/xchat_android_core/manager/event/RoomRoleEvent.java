package com.dratavan.xchat_android_core.manager.event;

/**
 * Posted when the current user's role in the room (owner, manager, member) changed.
 */
public class RoomRoleEvent {
}
