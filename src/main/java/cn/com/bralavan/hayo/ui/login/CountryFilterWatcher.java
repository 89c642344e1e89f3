/*
 * Filters the country list as the user types. After each edit it rebuilds the activity's filtered
 * list from the full list, keeping names that contain the typed text, ignoring case. It then gives
 * that list to the adapter, or gives back the full list when the field is empty.
 */
package cn.com.bralavan.hayo.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.dratavan.xchat_android_core.home.bean.CountryInfo;

class CountryFilterWatcher implements TextWatcher {

    final CountryActivity activity;

    CountryFilterWatcher(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Cleared first so no earlier match survives. When the field is empty the list stays
        // empty, and CountryGroupDecoration reads that as "use the full list".
        activity.filteredCountries.clear();
        if (editable.length() > 0) {
            String filterStr = editable.toString();
            for (CountryInfo countryInfo : activity.countries) {
                if (countryInfo.getCountryName().toLowerCase().contains(filterStr.toLowerCase())) {
                    activity.filteredCountries.add(countryInfo);
                }
            }
            activity.countryAdapter.setNewData(activity.filteredCountries);
            activity.countryAdapter.notifyDataSetChanged();
        } else {
            activity.countryAdapter.setNewData(activity.countries);
            activity.countryAdapter.notifyDataSetChanged();
        }
    }
}
