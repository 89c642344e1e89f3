/*
 * Serializable Lombok bean for one recorded chat message: sender account, nick, avatar and client
 * type, message type and timestamp, room id, attach and ext payloads, antispam fields, and
 * recipients.
 */
package com.dratavan.xchat_android_core.public_chat_hall.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RecordMsgInfo implements Serializable {
    private String eventType;
    private String attach;
    private String ext;
    private long fromAccount;
    private String fromAvator;
    private String fromClientType;
    private String fromExt;
    private String fromNick;
    private long msgTimestamp;
    private String msgType;
    private String msgidClient;
    private int resendFlag;
    private long roleInfoTimetag;
    private long roomId;
    private boolean antispam;
    private String yidunRes;
    private String customMsgType;
    /**
     * One ToAccountParam per recipient uid.
     */
    private List<ToAccountParam> toAccounts;
}
