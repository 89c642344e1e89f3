/*
 * Passes GooglePayUtils billing callbacks to ChargeActivity. It tracks setup state, starts the
 * purchase check, reloads the wallet after a consume, and shows or hides dialogs and messages.
 * Most callbacks post their UI work with runOnUiThread; onPaySuccess, onInitSuccess and
 * onInitFailed act on the thread that calls them.
 */
package cn.com.bralavan.hayo.ui.pay;

import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.pay.GooglePayUtils;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ListUtils;

class ChargeResultListener implements GooglePayUtils.onResult {
    final ChargeActivity activity;

    ChargeResultListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess(String msg) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RECHARGE_SUCCESS, "金币充值成功");
        activity.toast(activity.getString(R.string.google_pay_success_tip), Toast.LENGTH_LONG);
    }

    @Override
    public void onConsumesSuccess() {
        // After a consume succeeds, the wallet is reloaded so the new gold appears, and the
        // loading dialog closes.
        activity.runOnUiThread(() -> {
            activity.loadWalletInfo();
            activity.getDialogManager().dismissDialog();
        });
    }

    @Override
    public void onPayFailed(int errorCode, String msg) {
        activity.runOnUiThread(() -> {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RECHARGE_FAILED, "金币充值失败");
            activity.showError(msg);
            activity.getDialogManager().dismissDialog();
        });
    }

    @Override
    public void onInitSuccess() {
        // The flag is set first, so a product list that arrives later in showChargeList also runs
        // the check; here the check runs only if the list has already loaded.
        activity.googleInitialized = true;
        if (activity.googlePayUtils != null
                && activity.chargeAdapter != null
                && !ListUtils.isListEmpty(activity.chargeAdapter.getData())) {
            AbsNimLog.e("-----------------------onInitSuccess----------------------");
            activity.googlePayUtils.checkAllPurchases();  //查询成功的单子
        }
    }

    @Override
    public void onInitFailed(String msg) {
        // Clearing the flag stops showChargeList from checking purchases.
        activity.googleInitialized = false;
        activity.showError(msg);
    }

    @Override
    public void onConsumesFailed(int errorCode, String msg) {
        activity.runOnUiThread(() -> {
            activity.showError(msg);
            activity.getDialogManager().dismissDialog();
        });
    }

    @Override
    public void onShowSmallDialog() {
        activity.runOnUiThread(() -> activity.getDialogManager().showLoadingDialog());
    }

    @Override
    public void onDismissDialog() {
        activity.runOnUiThread(() -> activity.getDialogManager().dismissDialog());
    }
}
