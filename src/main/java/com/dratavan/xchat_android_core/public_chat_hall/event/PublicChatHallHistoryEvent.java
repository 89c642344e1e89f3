package com.dratavan.xchat_android_core.public_chat_hall.event;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the EventBus: the hall's recent history was loaded.
 */
@Data
@Accessors(chain = true)
public class PublicChatHallHistoryEvent {
    private List<ChatRoomMessage> messages;
}
