/*
 * Title bar text action that opens RedBagBillsActivity from the owning RedBagActivity when
 * pressed.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.bills.activities.RedBagBillsActivity;

class RedBagBillsAction extends TitleBar.TextAction {

    final RedBagActivity activity;

    RedBagBillsAction(RedBagActivity redBagActivity, String label) {
        super(label);
        activity = redBagActivity;
    }

    @Override
    public void performAction(View view) {
        // The activity is the launch context, so the bills screen opens on top of it.
        activity.startActivity(new Intent(activity, RedBagBillsActivity.class));
    }
}
