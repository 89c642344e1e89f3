package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.family.view.adapter.FamilyCurrencyBillAdapter;

/**
 * A tap on a month header of the family's bill opens the year-month picker.
 */
class FamilyCurrencyYearMonthListener implements FamilyCurrencyBillAdapter.BillListener {
    final FamilyCurrencyActivity activity;

    FamilyCurrencyYearMonthListener(FamilyCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateClick() {
        activity.timePicker.build().show(activity.getSupportFragmentManager(), "year_month");
    }
}
