package com.dratavan.xchat_android_core.mentoring_relationship.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the EventBus at each tick of the mission countdown, with the milliseconds left.
 */
@Data
@Accessors(chain = true)
public class MentoringCountingEvent {
    private long millisUntilFinished;
}
