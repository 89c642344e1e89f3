/*
 * Dialog callback for AccountBindActivity's unbind confirmation: cancelling dismisses the
 * activity's dialog, confirming calls unbindThirdParty with the fixed value 8, and dismiss
 * notifications are passed to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class WhatsAppUnbindListener implements DialogManager.DialogCallback {

    final AccountBindActivity activity;

    WhatsAppUnbindListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Cancelling makes no unbind request at all.
        this.activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onOk() {
        this.activity.unbindThirdParty(8);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
