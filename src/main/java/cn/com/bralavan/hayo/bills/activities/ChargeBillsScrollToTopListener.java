/*
 * Click handler that smoothly scrolls the charge bills list back to its first item.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.view.View;

class ChargeBillsScrollToTopListener implements View.OnClickListener {

    final ChargeBillsActivity activity;

    ChargeBillsScrollToTopListener(ChargeBillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An exception from the scroll is printed and swallowed, so a failed scroll does not
        // escape the click.
        try {
            activity.recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
