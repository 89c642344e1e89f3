package cn.com.bralavan.hayo.ui.setting;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.functions.BiConsumer;

/**
 * Calls activity.init() once the user lookup finishes successfully; a failed lookup does not
 * call it again. The user argument is ignored.
 */
class ModifyPwdInitListener implements BiConsumer<UserInfo, Throwable> {
    final ModifyPwdActivity activity;
    ModifyPwdInitListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(UserInfo userInfo, Throwable throwable) throws Exception {
        if (throwable == null) {
            activity.init();
        }
    }
}
