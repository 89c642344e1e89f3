package cn.com.bralavan.hayo.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * A page change listener with empty callbacks, for listeners that care about one of them.
 */
public abstract class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
