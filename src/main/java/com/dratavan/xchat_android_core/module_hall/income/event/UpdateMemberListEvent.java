package com.dratavan.xchat_android_core.module_hall.income.event;

/**
 * Posted on the EventBus when the members of the hall changed, so member lists reload.
 */
public class UpdateMemberListEvent {
}
