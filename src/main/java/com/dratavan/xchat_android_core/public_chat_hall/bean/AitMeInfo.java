package com.dratavan.xchat_android_core.public_chat_hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The private notice that someone mentioned the user in the hall: who (atUid, atName), where,
 * the text, and where a tap leads (routerType).
 */
@Data
public class AitMeInfo implements Serializable {
    private String atUid;
    private String atName;
    private String roomId;
    private String messageId;
    private String content;
    private int routerType;
}
