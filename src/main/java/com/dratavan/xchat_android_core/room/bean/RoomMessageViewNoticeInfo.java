package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The notice line the message list shows (the room's rules or tips).
 */
@Data
public class RoomMessageViewNoticeInfo implements Serializable {
    private String tips;
}
