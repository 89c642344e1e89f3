/*
 * Handles a logout result for SettingActivity. An error toasts a failure and keeps the screen
 * open. Success sets the setFristQQ preference to true, logs out of CustomerServerModel and
 * finishes the activity; the string result is unused.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.PreferencesUtils;
import com.dratavan.xchat_android_core.customer_server.CustomerServerModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.functions.BiConsumer;

class LogoutResultListener implements BiConsumer<String, Throwable> {
    final SettingActivity activity;
    LogoutResultListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String s, Throwable e) throws Exception {
        if (e != null) {
            ToastUtil.show(activity.getString(R.string.logout_failed));
            return;
        }
        PreferencesUtils.setFristQQ(true);
        CustomerServerModel.getInstance().logout();
        activity.finish();
    }
}
