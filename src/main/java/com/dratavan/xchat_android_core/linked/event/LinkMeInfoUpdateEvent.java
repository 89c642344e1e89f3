package com.dratavan.xchat_android_core.linked.event;

import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;

/**
 * Posted with the deep-link info once the login user can act on it.
 */
public class LinkMeInfoUpdateEvent {
    private final LinkedInfo linkedInfo;

    public LinkMeInfoUpdateEvent(LinkedInfo linkedInfo) {
        this.linkedInfo = linkedInfo;
    }

    public LinkedInfo getLinkedInfo() {
        return linkedInfo;
    }
}
