/*
 * Title-bar text action that shows the given label and, when tapped, starts ChargeActivity, using
 * the owning BillGiftExpendActivity's activity field as the Intent's context.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

class BillGiftExpendChargeAction extends TitleBar.TextAction {
    final BillGiftExpendActivity activity;

    BillGiftExpendChargeAction(BillGiftExpendActivity activity, String titleText) {
        super(titleText);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.startActivity(new Intent(activity.activity, ChargeActivity.class));
    }
}
