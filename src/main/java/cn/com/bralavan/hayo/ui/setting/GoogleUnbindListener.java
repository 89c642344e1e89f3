/*
 * Dialog callback for AccountBindActivity's unbind confirmation: cancelling dismisses the
 * activity's dialog, confirming calls unbindThirdParty with the fixed value 5, and dismiss
 * notifications are passed to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.setting;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class GoogleUnbindListener implements DialogManager.DialogCallback {

    final AccountBindActivity activity;

    GoogleUnbindListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Cancelling makes no unbind request at all.
        this.activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onOk() {
        this.activity.unbindThirdParty(5);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
