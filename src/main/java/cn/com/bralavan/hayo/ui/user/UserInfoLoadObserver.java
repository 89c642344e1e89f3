/*
 * Handles a loaded user for UserInfoActivity: stores it, starts parsing the car effect animation
 * when the user's car is in use, then binds the user to the screen. Errors are ignored.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.net.MalformedURLException;
import java.net.URL;

class UserInfoLoadObserver extends BeanObserver<UserInfo> {
    final UserInfoActivity activity;

    UserInfoLoadObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        activity.userInfo = userInfo;
        if (activity.userInfo.getCarInfo() != null && activity.userInfo.getCarInfo().isUsing()) {
            // A malformed effect URL only prints the stack trace; bindUser still runs and the
            // animation view is left as it was.
            try {
                activity.svgaImageLoader.parse(new URL(activity.userInfo.getCarInfo().getEffect()), new SvgaCarCallback(this));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        activity.bindUser(activity.userInfo);
    }

    @Override
    public void onErrorMsg(String errorMsg) {
    }
}
