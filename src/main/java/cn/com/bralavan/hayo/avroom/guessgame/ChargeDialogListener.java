package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

/**
 * Dialog callback for the recharge prompt: OK opens ChargeActivity with the dialog's context.
 * Dismiss and cancel are forwarded to DialogCallbackUtil with this callback as the argument.
 */
class ChargeDialogListener implements DialogManager.DialogCallback {
    final GuessGameParticipantDialog dialog;

    ChargeDialogListener(GuessGameParticipantDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        ChargeActivity.start(dialog.context);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }
}
