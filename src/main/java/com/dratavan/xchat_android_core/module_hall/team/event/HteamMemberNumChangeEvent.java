package com.dratavan.xchat_android_core.module_hall.team.event;

/**
 * Posted on the EventBus when the members of a hall chat group changed.
 */
public class HteamMemberNumChangeEvent {
}
