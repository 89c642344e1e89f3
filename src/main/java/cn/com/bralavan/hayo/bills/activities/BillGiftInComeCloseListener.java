/*
 * Click listener that closes the owning BillGiftInComeActivity by calling finish() on it,
 * whichever view was clicked.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class BillGiftInComeCloseListener implements View.OnClickListener {
    final BillGiftInComeActivity activity;

    BillGiftInComeCloseListener(BillGiftInComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
