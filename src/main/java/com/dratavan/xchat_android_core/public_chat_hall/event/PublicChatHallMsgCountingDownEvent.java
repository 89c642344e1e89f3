package com.dratavan.xchat_android_core.public_chat_hall.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the EventBus: a tick of the wait before the user may send again in the hall, or its
 * end (finish).
 */
@Data
@Accessors(chain = true)
public class PublicChatHallMsgCountingDownEvent {
    private boolean finish;
    private long millisUntilFinished;
}
