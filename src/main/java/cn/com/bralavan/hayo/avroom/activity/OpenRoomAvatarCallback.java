/*
 * Fills the open-room form from a user profile delivered as either a UserInfo or an error. For a
 * real user it sets the cover URL and image, the room name from the nickname, the country when one
 * is set, and a blurred background.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.text.TextUtils;

import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.BiConsumer;

class OpenRoomAvatarCallback implements BiConsumer<UserInfo, Throwable> {
    final OpenRoomActivity activity;

    OpenRoomAvatarCallback(OpenRoomActivity openRoomActivity) {
        this.activity = openRoomActivity;
    }

    @Override
    public void accept(UserInfo userInfo, Throwable th) throws Exception {
        // Errors and a null user are dropped silently, leaving the form's existing values.
        if (th != null || userInfo == null) {
            return;
        }
        // coverUrl is stored first because the background choice below tests it.
        this.activity.coverUrl = userInfo.getAvatar();
        ImageLoader.loadUserHeadDefault(this.activity, this.activity.coverUrl, this.activity.coverImage);
        this.activity.roomNameEdit.setText(userInfo.getNick());
        // Country id 0 counts as none, so selectCountryById is skipped.
        if (userInfo.getCountryId() != 0) {
            this.activity.selectCountryById(String.valueOf(userInfo.getCountryId()));
        }
        // Blurred background from the avatar, or a default cover when there is none
        if (TextUtils.isEmpty(this.activity.coverUrl)) {
            ImageLoader.loadCenterInsideBlur(this.activity, "http://img-test.example/default_cover.png", this.activity.backgroundImage, 100);
        } else {
            ImageLoader.loadCenterInsideBlur(this.activity, this.activity.coverUrl, this.activity.backgroundImage, 100);
        }
    }
}
