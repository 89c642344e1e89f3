/*
 * Title bar text action for the gift income group screen. Tapping it starts the charge screen, and
 * the screen itself is the intent's context.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class GiftIncomeGroupChargeAction extends TitleBar.TextAction {

    final BillGiftIncomeGroupActivity activity;

    GiftIncomeGroupChargeAction(BillGiftIncomeGroupActivity activity, String text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.startActivity(new Intent(activity, ChargeActivity.class));
    }
}
