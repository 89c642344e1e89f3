/*
 * Serves a list of fragments to a view pager, one page per list entry in list order, with a null
 * list giving zero pages. The FragmentManager passed in is handed to the base class, which
 * attaches each fragment the pager asks for.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position is expected to be within the list, because it indexes fragments directly.
        return fragments.get(position);
    }
}
