package com.dratavan.xchat_android_core.module_hall.team.event;

/**
 * Posted on the EventBus when the hall chat groups of the user changed (created, joined, left).
 */
public class HteamListChangeEvent {
}
