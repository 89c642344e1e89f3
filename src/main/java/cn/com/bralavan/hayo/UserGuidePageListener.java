/*
 * Shows the guide's enterHome view only when the last page is selected and hides it on every other
 * page.
 */
package cn.com.bralavan.hayo;

import android.support.v4.view.ViewPager;
import android.view.View;

class UserGuidePageListener implements ViewPager.OnPageChangeListener {

    final UserGuideActivity activity;

    UserGuidePageListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With four pages, getCount() - 1 is 3, so only position 3 shows it.
        if (position == activity.guideAdapter.getCount() - 1) {
            activity.enterHome.setVisibility(View.VISIBLE);
        } else {
            activity.enterHome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
