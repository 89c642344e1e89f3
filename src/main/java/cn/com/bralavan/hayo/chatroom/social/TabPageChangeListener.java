package cn.com.bralavan.hayo.chatroom.social;

import android.support.v4.view.ViewPager;

import cn.com.bralavan.hayo.databinding.TabPagerBinding;

/**
 * Swiping the pager selects the tab of the same index (TabSelectListener does the other way).
 */
class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PublicChatHallMessageTabFragment outer;

    TabPageChangeListener(PublicChatHallMessageTabFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onPageSelected(int position) {
        ((TabPagerBinding) outer.mBinding).tabLayout.setCurrentTab(position);
    }
}
