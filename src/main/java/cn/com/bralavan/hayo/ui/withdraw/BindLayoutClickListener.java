package cn.com.bralavan.hayo.ui.withdraw;

import android.content.Intent;
import android.view.View;

/**
 * Both account areas (not bound yet, bound) open the account binding screen with the withdraw info as
 * it stands.
 */
class BindLayoutClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    BindLayoutClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BinderAlipayActivity.class);
        intent.putExtra("withdrawInfo", activity.withdrawInfo);
        activity.startActivity(intent);
    }
}
