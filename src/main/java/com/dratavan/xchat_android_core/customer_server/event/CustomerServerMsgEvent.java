package com.dratavan.xchat_android_core.customer_server.event;

/**
 * Posted when the customer service conversation changed: its unread count, and whether its entrance shows.
 */
public class CustomerServerMsgEvent {
    public int unreadCount;
    public boolean visible;

    public CustomerServerMsgEvent(int unreadCount, boolean visible) {
        this.unreadCount = unreadCount;
        this.visible = visible;
    }
}
