package com.dratavan.xchat_android_core.public_chat_hall.event;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the EventBus: someone mentioned the user in the hall (nick is who).
 */
@Data
@Accessors(chain = true)
public class PublicChatHallAitMeEvent {
    private String nick;
}
