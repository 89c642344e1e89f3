package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A newly registered user, as the new-user list gives it.
 */
@Data
public class NewUserInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private int gender;
    private long birth;
    private long createTime;
}
