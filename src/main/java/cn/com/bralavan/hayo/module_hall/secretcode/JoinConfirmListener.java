/*
 * Dialog callback for confirming a join by secret code. onOk records a statistics event, then
 * sends the emoji code from the CheckCodeResult to SecretCodeModel. JoinCodeObserver handles the
 * reply and reads owner and context back from this listener. Cancelling does nothing, and
 * dismissal is reported to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.content.Context;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.module_hall.secretcode.SecretCodeModel;
import com.dratavan.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class JoinConfirmListener implements DialogManager.DialogCallback {
    final SecretCodeManager owner;
    final CheckCodeResult result;
    /**
     * Kept so JoinCodeObserver can pass it to enterModuleHall.
     */
    final Context context;

    JoinConfirmListener(SecretCodeManager owner, CheckCodeResult result, Context context) {
        this.owner = owner;
        this.result = result;
        this.context = context;
    }

    @Override
    public void onOk() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_JION_HALL_PASSWORD_EVENT, "通过暗号加入厅");
        // Only the emoji code from the check result is sent with the join request.
        SecretCodeModel.get()
                .joinByCode(result.getEmojiCode())
                .subscribe(new JoinCodeObserver(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
