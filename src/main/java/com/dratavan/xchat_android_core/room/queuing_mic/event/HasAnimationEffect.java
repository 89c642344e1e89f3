package com.dratavan.xchat_android_core.room.queuing_mic.event;

/**
 * The room's gift-effect setting was switched; the room screen reads it again from the room info.
 */
public class HasAnimationEffect {
}
