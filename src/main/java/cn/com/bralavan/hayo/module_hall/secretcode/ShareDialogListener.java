/*
 * Reacts to the three choices of ShareSecretCodeDialog, and each one records a statistics event
 * first. The QQ and WeChat choices then call SecretCodeManager.fetchAndShowDialog with the dialog
 * and share type 2 or 1, the numbers SecretCodeDialog uses for QQ and WeChat. The user-ID option
 * instead closes the dialog and opens HallSearchActivity.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.content.Context;

import cn.com.bralavan.hayo.module_hall.hall.activity.HallSearchActivity;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

final class ShareDialogListener implements ShareSecretCodeDialog.ShareActionListener {
    final ShareSecretCodeDialog dialog;
    final Context context;

    ShareDialogListener(ShareSecretCodeDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void shareByQq() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HALL_ADDMEMBERS_QQ_CLICK, "添加成员-QQ导入");
        SecretCodeManager.fetchAndShowDialog(context, dialog, 2);
    }

    @Override
    public void openUserIdSearch() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HALL_ADDMEMBERS_USERID_CLICK, "添加成员-兔兔ID");
        // Only this path dismisses the dialog here; the share paths hand it to SecretCodeManager
        // instead.
        dialog.dismiss();
        HallSearchActivity.start(context, 5);
    }

    @Override
    public void shareByWeixin() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HALL_ADDMEMBERS_WX_CLICK, "添加成员-微信导入");
        SecretCodeManager.fetchAndShowDialog(context, dialog, 1);
    }
}
