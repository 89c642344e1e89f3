/*
 * Pages through a fixed list of fragments in list order. The list must be non-null, since count
 * and items read it directly. As a FragmentPagerAdapter, it keeps visited fragments in the manager
 * rather than destroying them.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
