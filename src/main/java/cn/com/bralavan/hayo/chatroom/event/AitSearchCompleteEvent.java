package cn.com.bralavan.hayo.chatroom.event;

/**
 * The friend search of the @ picker ended with a choice, so the picker submits what is selected.
 */
public class AitSearchCompleteEvent {
}
