/*
 * Serves pages from a replaceable fragment list: setFragments swaps the list and notifies the
 * pager, and getItem/getCount read that list by position.
 */
package cn.com.bralavan.hayo.public_chat_hall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen, given as a list of fragments after the adapter is made.
 */
public class PublicChatHallTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public PublicChatHallTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // A null list becomes empty so getCount returns 0 instead of failing; the given list is
        // stored as is, not copied.
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
