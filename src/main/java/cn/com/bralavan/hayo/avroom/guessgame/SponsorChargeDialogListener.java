/*
 * Handles the buttons of the top-up prompt the sponsor sheet shows when gold is short: OK opens
 * ChargeActivity with the context given to the sheet, and cancel and dismiss are passed on to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class SponsorChargeDialogListener implements DialogManager.DialogCallback {

    final GuessGameSponsorDialog dialog;


    SponsorChargeDialogListener(GuessGameSponsorDialog guessGameSponsorDialog) {
        this.dialog = guessGameSponsorDialog;
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onOk() {
        ChargeActivity.start(dialog.context);
    }


}
