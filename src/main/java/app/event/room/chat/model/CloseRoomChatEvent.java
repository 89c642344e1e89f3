package app.event.room.chat.model;

/**
 * Posted by a chat screen shown over a room just before it finishes, so the room's chat panel can close too.
 */
public class CloseRoomChatEvent {
}
