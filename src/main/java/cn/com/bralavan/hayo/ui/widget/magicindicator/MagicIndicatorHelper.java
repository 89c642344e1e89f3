/*
 * Gives ViewPagerHelper's bind a second name, bindViewPager; the private constructor leaves it a
 * static-only helper.
 */
package cn.com.bralavan.hayo.ui.widget.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * ViewPagerHelper under the name most screens use.
 */
public class MagicIndicatorHelper extends ViewPagerHelper {

    private MagicIndicatorHelper() {
    }

    public static void bindViewPager(MagicIndicator magicIndicator, ViewPager viewPager) {
        bind(magicIndicator, viewPager);
    }
}
