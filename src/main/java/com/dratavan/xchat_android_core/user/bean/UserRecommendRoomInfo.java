package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A room recommended to the user after login: whose it is (uid, avatar) and the room to enter
 * (recommendRoomUid, the owner's uid).
 */
@Data
public class UserRecommendRoomInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private long recommendRoomUid;
}
