/*
 * Keeps the country tab strip in step with swiping by passing each selected page index to
 * selectCountry.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.ui.widget.PageChangeListener;

/**
 * 主页面的页面切换监听
 */

class OwnerPageChangeListener extends PageChangeListener {

    final MainFragment owner;

    OwnerPageChangeListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages and tabs are built in matching order, so the same index is valid in countries;
        // out-of-range indices are ignored.
        if (position >= 0 && position < owner.countries.size()) {
            owner.selectCountry(position);
        }
    }

}
