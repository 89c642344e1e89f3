/*
 * Supplies the two fragments created by MyDecorationActivity to its ViewPager: position 0 gives
 * the headwear fragment, and every other position gives the car list.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * PagerAdapter
 */
class MyDecorationPagerAdapter extends FragmentPagerAdapter {
    final MyDecorationActivity activity;

    MyDecorationPagerAdapter(MyDecorationActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return activity.headWearFragment;
        }
        return activity.carFragment;
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match the two tab titles the activity sets up.
        return 2;
    }
}
