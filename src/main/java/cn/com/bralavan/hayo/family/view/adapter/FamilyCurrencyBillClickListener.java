/*
 * Click handler that tells the currency-bill adapter's listener that a date was clicked, and does
 * nothing while no listener is set.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

class FamilyCurrencyBillClickListener implements View.OnClickListener {

    final FamilyCurrencyBillAdapter adapter;

    FamilyCurrencyBillClickListener(FamilyCurrencyBillAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDateClick();
        }
    }
}
