/*
 * Serializable Lombok bean wrapping one recipient uid from RecordMsgInfo's toAccounts.
 */
package com.dratavan.xchat_android_core.public_chat_hall.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ToAccountParam implements Serializable {
    private long uid;
}
