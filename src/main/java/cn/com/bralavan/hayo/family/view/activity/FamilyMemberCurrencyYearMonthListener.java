/*
 * When the date on the bill list is tapped, builds the activity's year-month picker and shows it
 * as a fragment tagged "year_month".
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.family.view.adapter.FamilyCurrencyBillAdapter;

class FamilyMemberCurrencyYearMonthListener implements FamilyCurrencyBillAdapter.BillListener {
    final FamilyMemberCurrencyActivity activity;

    FamilyMemberCurrencyYearMonthListener(FamilyMemberCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateClick() {
        activity.timePicker.build().show(activity.getSupportFragmentManager(), "year_month");
    }
}
