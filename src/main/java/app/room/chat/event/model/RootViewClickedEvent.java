package app.room.chat.event.model;

/**
 * Posted when the empty area around a chat shown over a room is tapped; the hosting screen then closes.
 */
public class RootViewClickedEvent {
}
