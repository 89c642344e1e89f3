/*
 * Title-bar text action that shows the given label; tapping it starts ChargeActivity, with the
 * owning WithdrawBillsActivity as the Intent's context.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class WithdrawChargeAction extends TitleBar.TextAction {
    final WithdrawBillsActivity activity;

    WithdrawChargeAction(WithdrawBillsActivity activity, String titleText) {
        super(titleText);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.startActivity(new Intent(activity, ChargeActivity.class));
    }
}
