/*
 * Supplies UserInfoActivity's tab pager with fragments held in the activity's fields; the page
 * count is the activity's tabCount.
 */
package cn.com.bralavan.hayo.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class UserInfoPagerAdapter extends FragmentPagerAdapter {
    final UserInfoActivity activity;

    UserInfoPagerAdapter(UserInfoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are matched against the activity's tab constants; a position matching none of
        // the three gets userInfoFragment.
        if (position == activity.TAB_DATA) {
            return activity.userInfoFragment;
        } else if (position == activity.TAB_GIFT) {
            return activity.visitorFragmentHelper;
        } else if (position == activity.TAB_STUNNER) {
            return activity.medalHelper;
        } else {
            return activity.userInfoFragment;
        }
    }


}
