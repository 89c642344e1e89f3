package cn.com.bralavan.hayo.team.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button of the weekly bill search shows only while there is text to clear.
 */
class WeeklyBillSearchTextWatcher implements TextWatcher {
    final TeamWeeklyBillSearchActivity activity;

    WeeklyBillSearchTextWatcher(TeamWeeklyBillSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.mBinding.imageSearch.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
