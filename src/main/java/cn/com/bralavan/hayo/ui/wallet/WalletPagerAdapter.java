/*
 * Pager adapter over a caller-supplied list of fragments. Count and position lookup read straight
 * from that list, which is held rather than copied, and destroyItem only defers to
 * FragmentPagerAdapter.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

class WalletPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    WalletPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws from ArrayList.get.
        return fragments.get(position);
    }
}
