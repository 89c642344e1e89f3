/*
 * Receives the result of the remote NIM user lookup started by RoomAvatarConsumer, and shows the
 * returned avatar through that consumer's activity.
 */
package cn.com.bralavan.hayo;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class UserInfoRequestCallback extends RequestCallbackWrapper<NimUserInfo> {
    final RoomAvatarConsumer owner;

    UserInfoRequestCallback(RoomAvatarConsumer owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, NimUserInfo userInfo, Throwable throwable) {
        // The result code and the throwable are ignored. Only a non-null user updates the avatar.
        if (userInfo != null) {
            owner.activity.showRoomAvatar(userInfo.getAvatar());
        }
    }
}
