package com.dratavan.xchat_android_core.room.queue.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user on a mic as the gift dialog lists them to pick receivers: the mic (-1 the owner's), the PK
 * team, and whether picked.
 */
@Data
public class MicMemberInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private int micPosition;
    private boolean roomOwnner;
    private boolean inPkMode;
    private int teamId;
    private boolean selected;
}
