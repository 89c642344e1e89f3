/*
 * Supplies the store's pages from fragments the activity has already built: index 1 returns the
 * car fragment, and every other index, including 0, returns the head wear fragment. getCount sets
 * the page count at two.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DecorationPagerAdapter extends FragmentPagerAdapter {
    final DecorationStoreActivity activity;

    DecorationPagerAdapter(DecorationStoreActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return activity.headWearFragment;
        } else if (position == 1) {
            return activity.carFragment;
        }
        return activity.headWearFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
