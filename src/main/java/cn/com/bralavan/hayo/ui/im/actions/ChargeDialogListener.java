/*
 * Answers the recharge prompt. Either button clears the action's isShowingChargeDialog flag so the
 * prompt can be raised again, and only confirming opens ChargeActivity with the stored context.
 */
package cn.com.bralavan.hayo.ui.im.actions;

import android.content.Context;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class ChargeDialogListener implements DialogManager.DialogCallback {
    final GiftAction action;
    final Context context;

    ChargeDialogListener(GiftAction action, Context context) {
        this.action = action;
        this.context = context;
    }

    @Override
    public void onCancel() {
        action.isShowingChargeDialog = false;
    }

    @Override
    public void onOk() {
        action.isShowingChargeDialog = false;
        ChargeActivity.start(context);
    }

    @Override
    public void dismiss() {
        // Dismissal is passed on to DialogCallbackUtil with this callback.
        DialogCallbackUtil.notifyDismiss(this);
    }
}
