/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Per-message switches: whether the message is pushed, counted as unread, kept in history. */
public class CustomMessageConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
    public boolean enableHistory = true;
}
