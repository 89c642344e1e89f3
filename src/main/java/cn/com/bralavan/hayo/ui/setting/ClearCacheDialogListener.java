/*
 * Confirmation callback for clearing the cache from SettingActivity. Cancel only closes the
 * dialog. OK logs a statistics event, shows a progress dialog, clears the ImageLoader cache, then
 * dismisses it and toasts success.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.utils.image.ImageLoader;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class ClearCacheDialogListener implements DialogManager.DialogCallback {
    final SettingActivity activity;
    ClearCacheDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onOk() {
        // The event is recorded before any clearing starts, so it is logged even if the later
        // steps throw.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_CLEAR_CACHE, "清除缓存");
        activity.getDialogManager().showProgressWithText(activity.context, activity.getString(R.string.clear_cache));
        ImageLoader.getInstance().clearCache(activity.getApplicationContext());
        activity.getDialogManager().dismissDialog();
        ToastUtil.show(activity.getResources().getString(R.string.cache_clean_success));
    }

    @Override
    public void dismiss() {
        // Dismissal is forwarded to DialogCallbackUtil rather than handled here.
        DialogCallbackUtil.notifyDismiss(this);
    }
}
