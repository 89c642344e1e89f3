/*
 * Turns the list of profiles returned for a page of friends into a map keyed by uid. The map keeps
 * the list's order, and FriendInfoObserver receives it next.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.List;

class UserInfoMapper implements Function<List<UserInfo>, LinkedHashMap<Long, UserInfo>> {
    final FriendListFragment fragment;

    UserInfoMapper(final FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LinkedHashMap<Long, UserInfo> apply(List<UserInfo> userInfos) throws Exception {
        LinkedHashMap<Long, UserInfo> map = new LinkedHashMap<>();
        // If a uid appears twice, the later profile replaces the earlier one but keeps the first
        // one's place, as LinkedHashMap does for a key that already exists.
        for (UserInfo userInfo : userInfos) {
            map.put(userInfo.getUid(), userInfo);
        }
        return map;
    }
}
