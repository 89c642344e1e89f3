/*
 * Holds one fan's profile for display: identity, avatar, nickname, noble and level data, gender,
 * description and birth value. Lombok @Data generates all the accessors.
 */
package com.dratavan.xchat_android_core.user.bean;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import java.io.Serializable;

import lombok.Data;

@Data
public class FansInfo implements Serializable {
    private long uid;
    private boolean valid;
    private String avatar;
    private String nick;
    private NobleInfo nobleUsers;
    private UserLevelVo userLevelVo;
    private boolean newUser;
    private int gender;
    private String userDesc;
    private long birth;
    /**
     * Lombok drops the "is" prefix here, so the accessors are isFriend() and setFriend().
     */
    private boolean isFriend;
}
