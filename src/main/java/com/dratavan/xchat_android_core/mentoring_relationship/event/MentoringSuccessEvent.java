package com.dratavan.xchat_android_core.mentoring_relationship.event;

/**
 * Posted on the EventBus: the mentorship was made (all missions done).
 */
public class MentoringSuccessEvent {
}
