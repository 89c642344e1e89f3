/*
 * Click handler that smoothly scrolls the noble bills list back to position zero.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class NobleScrollToTopListener implements View.OnClickListener {

    final BillNobleActivity activity;

    NobleScrollToTopListener(BillNobleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from the scroll are printed rather than thrown out of the click.
        try {
            activity.recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
