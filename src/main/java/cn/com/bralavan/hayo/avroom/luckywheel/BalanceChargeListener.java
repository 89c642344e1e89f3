/*
 * Dialog callback that, when the user confirms, opens the charge screen with the lucky wheel
 * activity's context so the balance can be raised.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class BalanceChargeListener extends DialogManager.DialogCallbackAdapter {
    final LuckyWheelActivity activity;

    BalanceChargeListener(LuckyWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        ChargeActivity.start(activity.context);
    }
}
