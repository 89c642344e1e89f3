/*
 * Supplies section headers for the country list. For an adapter position it returns, or renders,
 * the key of the country there. It reads the filtered list when that list has entries and the full
 * list otherwise, which matches what CountryFilterWatcher leaves in place.
 */
package cn.com.bralavan.hayo.ui.login;

import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.decoration.GroupDecorationProvider;

import com.dratavan.xchat_android_library.utils.ListUtils;

class CountryGroupDecoration implements GroupDecorationProvider {

    final CountryActivity activity;

    CountryGroupDecoration(CountryActivity activity) {
        this.activity = activity;
    }


    @Override
    public String getGroupName(int position) {
        if (!ListUtils.isEmpty(activity.filteredCountries)) {
            int indexOfList = activity.filteredCountries.size();
            // Positions outside the list, -1 included, give null instead of throwing.
            if (indexOfList > position && position >= 0) {
                return activity.filteredCountries.get(position).getKey();
            }
        } else {
            int indexOfList = activity.countries.size();
            if (indexOfList > position && position >= 0) {
                return activity.countries.get(position).getKey();
            }
        }
        return null;
    }

    @Override
    public View getGroupView(int position) {
        // Inflated with no parent. Unlike getGroupName there is no bounds check, so position must
        // be a valid index into whichever list is in use.
        View view = activity.getLayoutInflater().inflate(R.layout.item_country_decoration, null, false);
        if (!ListUtils.isEmpty(activity.filteredCountries)) {
            ((TextView) view.findViewById(R.id.key)).setText(activity.filteredCountries.get(position).getKey());
        } else {
            ((TextView) view.findViewById(R.id.key)).setText(activity.countries.get(position).getKey());
        }

        return view;
    }
}
