package cn.com.bralavan.hayo.home.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;

import java.util.Locale;

/**
 * Filters the countries as the search text changes: the list shows the countries whose name contains
 * the text (any case), or all of them while the text is empty.
 */
class CountrySearchWatcher implements TextWatcher {
    final HomeCountryListActivity activity;

    CountrySearchWatcher(HomeCountryListActivity activity) {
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
        String key = s.toString().trim().toLowerCase(Locale.getDefault());
        if (TextUtils.isEmpty(key)) {
            activity.adapter.setNewData(activity.countries);
            return;
        }
        activity.searchResults.clear();
        for (CountryInfo country : activity.countries) {
            if (country.getCountryName() != null
                    && country.getCountryName().toLowerCase(Locale.getDefault()).contains(key)) {
                activity.searchResults.add(country);
            }
        }
        activity.adapter.setNewData(activity.searchResults);
    }
}
