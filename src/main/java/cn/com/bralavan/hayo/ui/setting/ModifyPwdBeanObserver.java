/*
 * Handles the outcome of a password-change request for ModifyPwdActivity through BeanObserver
 * callbacks. Both outcomes close the progress dialog first; success also refreshes the current
 * user's info, shows a success toast and finishes the screen, while an error only toasts the
 * message it receives.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class ModifyPwdBeanObserver extends BeanObserver<String> {

    final ModifyPwdActivity activity;

    ModifyPwdBeanObserver(ModifyPwdActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(String s) {
        this.activity.getDialogManager().dismissDialog();
        //更新用户信息
        UserModel.get().updateCurrentUserInfo().subscribe();
        this.activity.toast(this.activity.getString(R.string.modify_success));
        this.activity.finish();
    }

    @Override
    public void onErrorMsg(String message) {
        this.activity.getDialogManager().dismissDialog();
        this.activity.toast(message);
    }
}
