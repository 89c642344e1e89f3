/*
 * Serves RoomRankListActivity's ranking pages from a raw fragment list. getItem casts each element
 * to Fragment, so the list may hold only fragments. The page count follows the list size, and
 * off-screen pages may be destroyed with their state saved.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class RoomRankPagerAdapter extends FragmentStatePagerAdapter {
    final RoomRankListActivity activity;
    final List fragments;

    RoomRankPagerAdapter(RoomRankListActivity activity, FragmentManager manager, List fragments) {
        super(manager);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
