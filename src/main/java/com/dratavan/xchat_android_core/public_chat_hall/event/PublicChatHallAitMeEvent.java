package com.dratavan.xchat_android_core.public_chat_hall.event;

import lombok.Data;

@Data
public class PublicChatHallAitMeEvent {
}
