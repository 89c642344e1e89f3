/*
 * Turns the loaded user list into a map keyed by uid, keeping list order. A duplicate uid keeps
 * its first position but holds the later UserInfo, and an empty list gives an empty map.
 */
package cn.com.bralavan.hayo.ui.im.friend;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.List;

class UserInfoMapper implements Function<List<UserInfo>,LinkedHashMap<Long,UserInfo> >{
    final FriendListFragment fragment;
    UserInfoMapper(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LinkedHashMap<Long,UserInfo> apply(List<UserInfo> userInfoList) throws Exception {
        LinkedHashMap<Long,UserInfo> userInfoMap = new LinkedHashMap<>();
        for(UserInfo user:userInfoList) {
            userInfoMap.put(user.getUid(),user);
        }
        return  userInfoMap;
    }
}
