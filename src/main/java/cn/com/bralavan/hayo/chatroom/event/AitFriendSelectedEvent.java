package cn.com.bralavan.hayo.chatroom.event;

/**
 * A friend was picked in the @ friend search; the search screen closes on it.
 */
public class AitFriendSelectedEvent {
}
