/*
 * Click listener that smooth-scrolls a ChatBillsActivity's recyclerView to the first row.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final ChatBillsActivity activity;

    ScrollToTopListener(ChatBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from scrolling is printed rather than thrown.
        try {
            activity.recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
