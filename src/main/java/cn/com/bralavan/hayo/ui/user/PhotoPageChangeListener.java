/*
 * Keeps ShowPhotoActivity's counter in sync with the pager, writing the one-based selected page
 * over the adapter's page count.
 */
package cn.com.bralavan.hayo.ui.user;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowPhotoActivity activity;

    PhotoPageChangeListener(ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
            activity.countText.setText((arg0 + 1) + "/" + activity.pagerAdapter.getCount());
        }
        // Example: selecting the third of five photos gives position 2 and the text 3/5.
        activity.countText.setText((arg0 + 1) + "/" + activity.pagerAdapter.getCount());
    }
}
