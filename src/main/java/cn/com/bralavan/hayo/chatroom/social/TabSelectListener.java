/*
 * Moves the message tab fragment's ViewPager to the tab the user taps, reading mBinding directly
 * from the fragment passed in. Reselecting the current tab does nothing.
 */
package cn.com.bralavan.hayo.chatroom.social;


import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListener implements OnTabSelectListener {
    final PublicChatHallMessageTabFragment outer;

    TabSelectListener(PublicChatHallMessageTabFragment publicChatHallMessageTabFragment) {
        this.outer = publicChatHallMessageTabFragment;
    }

    @Override
    public void onTabSelect(int position) {
        outer.mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
