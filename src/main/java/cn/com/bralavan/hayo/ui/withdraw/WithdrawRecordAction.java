/*
 * Tapping this title bar text starts the withdraw bills screen, using the withdraw activity passed
 * in at construction.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.bills.activities.WithdrawBillsActivity;

/**
 * The title bar's "withdrawal records" opens the withdraw bills.
 */
class WithdrawRecordAction extends TitleBar.TextAction {
    final WithdrawActivity activity;

    WithdrawRecordAction(WithdrawActivity activity, String title) {
        super(title);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // The held activity is both the context of the explicit intent and the caller that starts
        // it, so the bills screen opens over the withdraw screen.
        activity.startActivity(new Intent(activity, WithdrawBillsActivity.class));
    }
}
