/*
 * Serves the pages of IncomeStatisticsActivity straight from the activity's fragments list.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class IncomeStatisticsPagerAdapter extends FragmentStatePagerAdapter {
    final IncomeStatisticsActivity activity;

    IncomeStatisticsPagerAdapter(IncomeStatisticsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read live, so the list must be filled before this adapter is attached, or the pager must
        // be told when it changes.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
