/*
 * Page-change listener for the MyDecorationActivity pager; on selection it only calls the base
 * class, so switching pages triggers nothing here.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.support.v4.view.ViewPager;

/**
 * 页面切换监听
 */
class DecorationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MyDecorationActivity activity;

    DecorationPageChangeListener(MyDecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
