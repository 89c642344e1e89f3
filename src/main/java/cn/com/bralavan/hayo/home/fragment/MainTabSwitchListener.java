/*
 * Rebuilds the home tabs and pages when the presenter toggles the related tab. On true, a related
 * tab is inserted first and the pages become related, hot and popular; on false, the first tab is
 * removed and only a hot page remains. Each list is edited in place on the fragment, and its
 * adapter is notified afterwards.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.home.presenter.NewMainFragmentPresenter;

import com.dratavan.xchat_android_core.home.bean.TabInfo;

class MainTabSwitchListener implements NewMainFragmentPresenter.ToggleListener {
    final NewMainFragment fragment;

    MainTabSwitchListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean z) {
        if (z) {
            fragment.tabs.add(0, new TabInfo(1, fragment.getString(R.string.related)));
            fragment.tabAdapter.notifyDataSetChanged();

            fragment.fragments.clear();
            RelatedFragment relatedFragment = (RelatedFragment) RelatedFragment.newInstance();
            relatedFragment.setCallback(fragment.presenterCallback);
            fragment.fragments.add(relatedFragment);
            fragment.fragments.add(HotFragment.newInstance());
            fragment.fragments.add(PopularFragment.newInstance());
            fragment.pagerAdapter.setFragments(fragment.fragments);
            fragment.pagerAdapter.notifyDataSetChanged();
            // Index 1 is the hot page in the three-page list, so the view stays on hot instead of
            // opening on the new related page.
            fragment.viewPager.setCurrentItem(1);

        } else {
            fragment.tabs.remove(0);
            fragment.tabAdapter.notifyDataSetChanged();

            fragment.fragments.clear();
            fragment.fragments.add(HotFragment.newInstance());
            fragment.pagerAdapter.setFragments(fragment.fragments);
            fragment.pagerAdapter.notifyDataSetChanged();
            fragment.viewPager.setCurrentItem(0);
        }
    }
}
