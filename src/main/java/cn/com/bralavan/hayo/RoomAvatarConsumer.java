/*
 * Finds the avatar for the room's uid and passes it to MainActivity.showRoomAvatar. It tries three
 * sources in order: the UserInfo it receives, the NIM user cache, and a remote NIM lookup. The
 * remote lookup's answer comes back through UserInfoRequestCallback.
 */
package cn.com.bralavan.hayo;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.Consumer;

class RoomAvatarConsumer implements Consumer<UserInfo> {
    final MainActivity activity;
    final RoomInfo roomInfo;

    RoomAvatarConsumer(MainActivity activity, RoomInfo roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
    }

    @Override
    public void accept(UserInfo userInfo) throws Exception {
        if (userInfo != null) {
            activity.showRoomAvatar(userInfo.getAvatar());
        } else {
            // Fall back to the NIM user cache, then to a remote lookup
            com.netease.nimlib.sdk.uinfo.model.UserInfo nimUserInfo = NimUserInfoCache.getInstance().getUserInfo("" + roomInfo.getUid());
            if (nimUserInfo == null) {
                // The uid is turned into a string by concatenation. The remote avatar is shown
                // later, when the callback fires, and nothing is shown if the lookup returns no
                // user.
                NimUserInfoCache.getInstance().getUserInfoFromRemote("" + roomInfo.getUid(), new UserInfoRequestCallback(this));
            } else {
                activity.showRoomAvatar(nimUserInfo.getAvatar());
            }
        }
    }
}
