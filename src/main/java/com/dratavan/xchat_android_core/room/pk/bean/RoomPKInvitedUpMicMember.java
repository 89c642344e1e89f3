package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user invited onto a mic for a PK: the mic position and the team (groupType 1 blue, 2 red, 0
 * none).
 */
@Data
public class RoomPKInvitedUpMicMember implements Serializable {
    private String uid;
    private String nick;
    private int position;
    private int groupType;
}
