/*
 * Click listener that smooth-scrolls the owning activity's recycler view back to its first row;
 * any exception thrown by the scroll is printed and then ignored.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class BillGiftInComeScrollToTopListener implements View.OnClickListener {
    final BillGiftInComeActivity activity;

    BillGiftInComeScrollToTopListener(BillGiftInComeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
