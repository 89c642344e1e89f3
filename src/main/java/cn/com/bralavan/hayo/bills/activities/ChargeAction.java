/*
 * Title bar text action that, when tapped, starts ChargeActivity from the given
 * ChargeBillsActivity.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.pay.ChargeActivity;

/**
 * 充值
 */
class ChargeAction extends TitleBar.TextAction {
    final ChargeBillsActivity activity;

    ChargeAction(ChargeBillsActivity activity, String text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // The intent's context is the activity's own activity field.
        activity.startActivity(new Intent(activity.activity, ChargeActivity.class));
    }
}
