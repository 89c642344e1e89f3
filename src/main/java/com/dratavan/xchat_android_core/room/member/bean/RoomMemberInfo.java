package com.dratavan.xchat_android_core.room.member.bean;

import java.io.Serializable;
import com.dratavan.xchat_android_core.level.UserLevelVo;

import lombok.Data;

/**
 * A member (or applicant) of a room: their role (1 owner, 2 manager, 3 member) and, for an
 * application, its status (1 pending, 2 accepted, 3 refused).
 */
@Data
public class RoomMemberInfo implements Serializable {
    private long memberUid;
    private String nick;
    private String avatar;
    private int gender;
    private long birth;
    private int memberRole;
    private int memberStatus;
    private UserLevelVo userLevelVo;
}
