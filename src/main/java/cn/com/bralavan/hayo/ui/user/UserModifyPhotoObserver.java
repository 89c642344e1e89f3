/*
 * Handles the user-info reply after a photo change, closing the progress dialog on success and on
 * error.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class UserModifyPhotoObserver extends BeanObserver<UserInfo> {

    final UserModifyPhotosActivity activity;

    UserModifyPhotoObserver(UserModifyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo users) {
        // The changed flag is set for any successful reply, while the photos refresh only when the
        // reply is for the user being edited.
        activity.changed = true;
        activity.getDialogManager().dismissDialog();

        if (users.getUid() == activity.userId) {
            activity.userInfo = users;
            activity.refreshPhotos();
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        activity.toast(activity.getString(R.string.str_network_not_capable));
        activity.getDialogManager().dismissDialog();
    }
}
