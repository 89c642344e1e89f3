package com.dratavan.xchat_android_core.mentoring_relationship.event;

/**
 * Posted on the EventBus: the mission countdown ran to its end.
 */
public class MentoringCountingFinishEvent {
}
