/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Profiles by account for the kit's lists. */
public interface IUserInfoProvider {
    UserInfo getUserInfo(String account);
}
