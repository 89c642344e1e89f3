/*
 * Click listener that smooth-scrolls the red-packet list back to its first position; any exception
 * from the scroll is printed and otherwise ignored.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class RedBagScrollToTopListener implements View.OnClickListener {
    final RedBagBillsActivity activity;

    RedBagScrollToTopListener(RedBagBillsActivity activity) {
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
