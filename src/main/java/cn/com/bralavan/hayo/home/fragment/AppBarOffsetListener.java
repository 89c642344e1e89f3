/*
 * Turns pull-to-refresh on the current home page on only while the app bar is fully expanded. On
 * each offset change it asks MainFragment's pager adapter for the fragment at the pager's current
 * index. If that page is a RecommendFragment or a CountryRoomFragment, it enables or disables that
 * page's SwipeRefreshLayout.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final MainFragment owner;

    AppBarOffsetListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Both fields are null until setupCountryList installs an adapter and onFindViews finds
        // the pager, so offsets reported earlier are ignored.
        if (owner.pagerAdapter != null && owner.viewPager != null) {
            Fragment currentFragment = owner.pagerAdapter.getItem(owner.viewPager.getCurrentItem());
            SwipeRefreshLayout swipeRefreshLayout = null;
            if (currentFragment instanceof RecommendFragment) {
                swipeRefreshLayout = ((RecommendFragment) currentFragment).getSwipeRefreshLayout();
            } else if (currentFragment instanceof CountryRoomFragment) {
                swipeRefreshLayout = ((CountryRoomFragment) currentFragment).getRefreshLayout();
            }
            if (swipeRefreshLayout != null) {
                // An offset of 0 means the bar is fully expanded, and any negative offset means it
                // is partly or fully collapsed, so only the expanded state lets the swipe gesture
                // start a refresh.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }
    }
}
