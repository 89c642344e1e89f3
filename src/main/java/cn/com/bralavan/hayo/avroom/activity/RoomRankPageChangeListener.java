/*
 * Keeps the rank tabs' selection in step with the pager: each page change marks the charm tab for
 * page 0 and the contribution tab for page 1.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.bralavan.hayo.R;

/**
 * Marks the tab of the page shown: charm at 0, contribution at 1.
 */
class RoomRankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RoomRankListActivity activity;

    RoomRankPageChangeListener(RoomRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        View charmTab = activity.findViewById(R.id.tv_charm_tab);
        View contributeTab = activity.findViewById(R.id.tv_contribute_tab);
        // A tab missing from the layout is skipped, and any other position deselects both tabs.
        if (charmTab != null) {
            charmTab.setSelected(position == 0);
        }
        if (contributeTab != null) {
            contributeTab.setSelected(position == 1);
        }
    }
}
