package com.dratavan.xchat_android_core.auth.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * The profile a third-party login (Facebook, Google, ...) gave, offered when the user completes
 * the app's own profile.
 */
@Data
public class ThirdUserInfo implements Serializable {
    private String platform;
    private String userName;
    private String userGender;
    private String userIcon;
}
