package com.dratavan.xchat_android_core.mentoring_relationship.event;

/**
 * Posted on the EventBus: start the mission countdown (the user is in a room with the other party).
 */
public class MentoringStartCountingEvent {
}
