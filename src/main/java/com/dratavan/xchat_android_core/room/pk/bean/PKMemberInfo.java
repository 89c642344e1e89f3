package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

/**
 * A user taking part in the room PK and the team (1 blue, 2 red, 0 none) they are in.
 */
@Data
public class PKMemberInfo implements Serializable {
    private int teamId;
    private UserInfo userInfo;
}
