package com.dratavan.xchat_android_core.mentoring_relationship.event;

/**
 * Posted on the EventBus: stop the mission countdown.
 */
public class MentoringStopCountingEvent {
}
