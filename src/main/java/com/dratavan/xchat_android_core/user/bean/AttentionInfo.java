package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A user someone follows, as the following list gives it: the profile shown in the list, and the
 * room the user is in now (null when in none).
 */
@Data
public class AttentionInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String nick;
    public String avatar;
    private int gender;
    private long birth;
    private String userDesc;
    public NobleInfo nobleUsers;
    public UserLevelVo userLevelVo;
    private RoomInfo userInRoom;
}
