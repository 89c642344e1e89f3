/*
 * Applies the result of a user info request to the modify-info activity and closes its progress
 * dialog on both success and error.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class UserInfoUpdateObserver implements SingleObserver<UserInfo> {

    final UserInfoModifyActivity activity;

    UserInfoUpdateObserver(UserInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The disposable is added to the activity's composite so this request can be disposed
        // together with the activity's other subscriptions.
        activity.mCompositeDisposable.add(d);
    }

    @Override
    public void onSuccess(UserInfo resultData) {
        // A result for another uid is ignored, but the dialog is still dismissed.
        if (resultData.getUid() == activity.userId) {
            activity.userInfo = resultData;
            activity.bindUserInfo(activity.userInfo);
        }
        activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        activity.getDialogManager().dismissDialog();
        activity.toast(e.getMessage());
    }
}
