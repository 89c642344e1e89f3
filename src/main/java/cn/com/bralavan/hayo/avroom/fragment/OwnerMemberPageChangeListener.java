package cn.com.bralavan.hayo.avroom.fragment;

import android.support.v4.view.ViewPager;

/**
 * Swiping the owner's member pager restyles the tab of the page shown (selectTab).
 */
class OwnerMemberPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final OwnerMemberFragment fragment;

    OwnerMemberPageChangeListener(OwnerMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }
}
