/*
 * Turns the server's reply to a phone-number change into a one-item stream, so a reactive chain
 * either carries a success message onward or fails with the server's message.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import io.reactivex.functions.Function;

class ChangePhoneMapper implements Function<ServiceResult<String>, io.reactivex.SingleSource<String>> {
    final VerifyPhoneActivity activity;

    ChangePhoneMapper(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public io.reactivex.SingleSource<String> apply(ServiceResult<String> result) throws Exception {
        // Only a successful result records the change-phone statistics event and emits the
        // localized modify_success text. Any other result becomes an error holding
        // result.getMessage(), which reaches whatever error handler sits downstream.
        if (result.isSuccess()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_CHANGE_PHONE_NUMBER, "更换绑定手机号码");
            return io.reactivex.Single.just(this.activity.getString(R.string.modify_success));
        } else {
            return io.reactivex.Single.error(new Throwable(result.getMessage()));
        }
    }
}
