package com.dratavan.xchat_android_core.team.bean;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Posted on the RxBus to the open group chat: what happened to the group (operation, e.g. history
 * cleared, group left) and the message it concerns.
 */
@Data
@Accessors(chain = true)
public class TeamEvent {
    private int operation;
    private String msgUuid;
}
