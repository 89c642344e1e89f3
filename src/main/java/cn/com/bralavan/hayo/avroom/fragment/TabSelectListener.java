/*
 * When a tab is selected, moves the owning contribution fragment's viewPager to the index the
 * time-rank tab indicator reports.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.widget.TimeRankIndicatorAdapter;

class TabSelectListener implements TimeRankIndicatorAdapter.TimeTabSelectListener {
    final RoomContributionFragment owner;

    TabSelectListener(RoomContributionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int index) {
        this.owner.viewPager.setCurrentItem(index);
    }
}
