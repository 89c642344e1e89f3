package com.dratavan.xchat_android_core.family.event;

/**
 * Posted on the RxBus when the members of the family changed, so member lists reload.
 */
public class FamilyMemberUpdateEvent {
}
