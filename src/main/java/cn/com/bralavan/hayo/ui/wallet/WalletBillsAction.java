/*
 * Text title-bar action on the wallet screen that opens the full bills screen, using the wallet
 * activity as the launching context.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.bills.activities.TotalBillsActivity;

class WalletBillsAction extends TitleBar.TextAction {

    final WalletActivity activity ;

    WalletBillsAction(WalletActivity activity, String title) {
        super(title);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.startActivity(new Intent(activity, TotalBillsActivity.class));
    }
}
