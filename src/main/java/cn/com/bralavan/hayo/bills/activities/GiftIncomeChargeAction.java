/*
 * Title bar text action for the gift income screen that opens the charge screen when tapped.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class GiftIncomeChargeAction extends TitleBar.TextAction {

    final BillGiftInComeActivity activity;

    GiftIncomeChargeAction(BillGiftInComeActivity activity, String text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // The intent is built with the screen's activity field as its context, not with the screen
        // object itself.
        activity.startActivity(new Intent(activity.activity, ChargeActivity.class));
    }
}
