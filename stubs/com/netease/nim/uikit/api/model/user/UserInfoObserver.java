/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api.model.user;

import java.util.List;

/** Accounts whose profiles changed. */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
