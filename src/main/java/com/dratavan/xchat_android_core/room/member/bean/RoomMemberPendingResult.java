package com.dratavan.xchat_android_core.room.member.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of the applications to join a room: the pending ones and those already answered.
 */
@Data
public class RoomMemberPendingResult implements Serializable {
    private List<RoomMemberInfo> applyList;
    private List<RoomMemberInfo> applyRecordList;
}
