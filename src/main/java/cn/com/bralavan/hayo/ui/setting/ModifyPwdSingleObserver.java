/*
 * Single observer for a password-change request made by ModifyPwdActivity. Either outcome first
 * dismisses the activity's progress dialog; success then refreshes the current user's info, toasts
 * the success text and finishes the activity, while failure toasts only the throwable's message
 * and leaves the screen open.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.user.UserModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ModifyPwdSingleObserver implements SingleObserver<String> {

    final ModifyPwdActivity activity;

    ModifyPwdSingleObserver(ModifyPwdActivity context) {
        this.activity = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String jsonElement) {
        this.activity.getDialogManager().dismissDialog();
        //更新用户信息
        UserModel.get().updateCurrentUserInfo().subscribe();
        this.activity.toast(this.activity.getString(R.string.modify_success));
        this.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
        this.activity.getDialogManager().dismissDialog();
        this.activity.toast(e.getMessage());
    }

}
