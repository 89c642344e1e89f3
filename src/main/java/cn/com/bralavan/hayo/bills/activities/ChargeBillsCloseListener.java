/*
 * Click handler that closes the charge bills screen by calling finish on the activity it was built
 * with.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class ChargeBillsCloseListener implements View.OnClickListener {

    final ChargeBillsActivity activity;

    ChargeBillsCloseListener(ChargeBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
