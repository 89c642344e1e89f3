/*
 * Receives the user-info result of a bind-phone request. Either outcome first closes the
 * activity's progress dialog; then success shows the bound state and failure toasts the error
 * message.
 */
package cn.com.bralavan.hayo.ui.login;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class BindPhoneUserObserver implements SingleObserver<UserInfo> {

    final BinderPhoneActivity activity;

    BindPhoneUserObserver(BinderPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        activity.getDialogManager().dismissDialog();
        activity.showBindSuccess();
    }

    @Override
    public void onError(Throwable e) {
        activity.getDialogManager().dismissDialog();
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
