package com.dratavan.xchat_android_core.room.member.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of a room's members (managers first, then the others), the room's member limit and count,
 * and the asking user's role in it.
 */
@Data
public class RoomMemberResult implements Serializable {
    private List<RoomMemberInfo> managerList;
    private List<RoomMemberInfo> joinList;
    private long maxNum;
    private long totalNum;
    private int roomRole;
}
