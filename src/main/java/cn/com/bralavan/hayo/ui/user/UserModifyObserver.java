/*
 * Handles the result of a photo update request on the photo-editing activity. On success it marks
 * the activity as changed and closes the dialog. On error it shows a generic network message
 * instead of the message it receives.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class UserModifyObserver extends BeanObserver<UserInfo> {

    final UserModifyPhotosActivity activity;

    UserModifyObserver(UserModifyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo resultData) {
        activity.changed = true;
        activity.getDialogManager().dismissDialog();
        // Photos are refreshed only when the result belongs to the user being edited; changed is
        // set either way.
        if (resultData.getUid() == activity.userId) {
            activity.userInfo = resultData;
            activity.refreshPhotos();
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        activity.toast(activity.getString(R.string.str_network_not_capable));
        activity.getDialogManager().dismissDialog();
    }
}
