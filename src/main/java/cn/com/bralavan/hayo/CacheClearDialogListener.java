/*
 * Handles the answer to a clear-cache confirmation dialog in FlutterChannelActivity. Confirming
 * records a statistics event, shows a progress dialog, clears the cache, dismisses the progress
 * dialog and shows a success toast. Cancelling only dismisses the activity's loading dialog.
 */
package cn.com.bralavan.hayo;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.image.cache.CacheCleaner;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class CacheClearDialogListener implements DialogManager.DialogCallback {
    final FlutterChannelActivity activity;

    CacheClearDialogListener(FlutterChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.getLoadingDialog().dismissDialog();
    }

    @Override
    public void onOk() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_CLEAR_CACHE,"清除缓存");
        activity.getLoadingDialog().showProgressWithText(activity.getContext(), activity.getString(R.string.clear_cache));
        CacheCleaner.getInstance().clearCache(activity.getApplicationContext());
        // The progress dialog is dismissed as soon as clearCache returns, before the success toast
        // appears.
        activity.getLoadingDialog().dismissDialog();
        ToastUtil.show(activity.getResources().getString(R.string.cache_clean_success));

    }

    @Override
    public void dismiss() {
        // Dismissal is passed on to DialogCallbackUtil instead of being handled here.
        DialogCallbackUtil.notifyDismiss(this);
    }
}
