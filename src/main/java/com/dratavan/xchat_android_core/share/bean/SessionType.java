package com.dratavan.xchat_android_core.share.bean;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The app's session type numbers, as the friend picker returns them (1 a user, 2 a group), in the
 * IM's terms.
 */
public class SessionType {
    public static final int P2P = 1;
    public static final int TEAM = 2;

    public static SessionTypeEnum get(int sessionType) {
        return sessionType == TEAM ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
    }
}
