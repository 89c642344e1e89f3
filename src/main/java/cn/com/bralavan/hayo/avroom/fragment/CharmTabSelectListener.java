/*
 * Moves the owning pager fragment's ViewPager to the tab index the time-rank indicator reports,
 * reaching the pager through the fragment's binding field.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.widget.TimeRankIndicatorAdapter;

class CharmTabSelectListener implements TimeRankIndicatorAdapter.TimeTabSelectListener {
    final CharmRankPagerFragment owner;

    CharmTabSelectListener(CharmRankPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(int index) {
        this.owner.mBinding.pager.setCurrentItem(index);
    }
}
