package com.dratavan.xchat_android_core.manager;

import java.util.List;

/**
 * A change of the user's IM friends: event says what changed (2 = the friend list was refreshed),
 * accounts are the friends concerned.
 */
public class RelationShipEvent {
    public int event;
    public List<String> accounts;

    public RelationShipEvent(int event, List<String> accounts) {
        this.event = event;
        this.accounts = accounts;
    }
}
