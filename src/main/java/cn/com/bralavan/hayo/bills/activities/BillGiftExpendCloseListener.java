/*
 * Click listener that closes the owning BillGiftExpendActivity by calling finish() on it,
 * whichever view was clicked.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class BillGiftExpendCloseListener implements View.OnClickListener {
    final BillGiftExpendActivity activity;

    BillGiftExpendCloseListener(BillGiftExpendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
