package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.family.view.adapter.FamilyCurrencyBillAdapter;

class FamilyCurrencyYearMonthListener2 implements FamilyCurrencyBillAdapter.BillListener {
    final FamilyMemberCurrencyActivity activity;

    FamilyCurrencyYearMonthListener2(FamilyMemberCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateClick() {
        // A new picker is built on every tap. "year_month" is the tag the fragment is shown under.
        activity.timePicker.build().show(activity.getSupportFragmentManager(), "year_month");
    }
}
