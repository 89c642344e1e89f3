/*
 * Single observer for a password-setting request from ModifyPwdActivity. On success it records a
 * statistics event, closes the progress dialog, refreshes the current user's info, toasts the
 * success text and finishes the activity; on error it closes the dialog and toasts only the
 * throwable's message, with no event recorded.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ModifyPwdStatisticsObserver implements SingleObserver<String> {

    final ModifyPwdActivity activity;

    ModifyPwdStatisticsObserver(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String winUserResult) {
        // The event is logged only on success and before anything else, with a fixed label string
        // alongside the event id.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_LOGIN_PASSWORD,"设置登录密码");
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
