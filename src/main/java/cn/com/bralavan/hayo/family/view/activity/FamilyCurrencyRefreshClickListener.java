/*
 * Click handler that asks the family currency screen to show its currency dialog; it keeps no
 * state beyond the screen reference.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

class FamilyCurrencyRefreshClickListener implements View.OnClickListener {

    final FamilyCurrencyActivity activity;

    FamilyCurrencyRefreshClickListener(FamilyCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showCurrencyDialog();
    }
}
