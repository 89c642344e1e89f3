package cn.com.bralavan.hayo.chatroom.social;

import android.support.v4.view.ViewPager;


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
        outer.mBinding.tabLayout.setCurrentTab(position);
    }
}
