/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Robot accounts by account. The IM here has no robots, so none is found. */
public class RobotInfoProvider {
    public UserInfo getRobotByAccount(String account) {
        return null;
    }
}
