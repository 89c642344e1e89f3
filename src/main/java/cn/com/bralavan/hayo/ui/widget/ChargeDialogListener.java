/*
 * Gift dialog callback whose confirm button opens the charge screen, using the owning dialog's
 * context to start it.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class ChargeDialogListener extends DialogManager.DialogCallbackAdapter {
    final GiftDialog owner;

    ChargeDialogListener(GiftDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        ChargeActivity.start(owner.context);
    }
}
