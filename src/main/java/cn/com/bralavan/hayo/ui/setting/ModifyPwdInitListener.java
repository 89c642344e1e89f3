package cn.com.bralavan.hayo.ui.setting;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.BiConsumer;

/**
 * Calls activity.init() once the user lookup finishes, on success and failure alike. Both
 * arguments are ignored.
 */
class ModifyPwdInitListener implements BiConsumer<UserInfo, Throwable> {
    final ModifyPwdActivity activity;
    ModifyPwdInitListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserInfo userInfo, Throwable throwable) throws Exception {
        activity.init();
    }
}
