/*
 * Hosts the contacts screen as three swipeable tabs, friends, followings and fans, with a tab
 * strip above a ViewPager. initiate builds the titles and the pages in matching order, so a tab
 * index means the same list in the strip, the pager and the statistics events. onFindViews must
 * have found the indicator and the pager before initiate uses them. The starting tab comes from
 * the POSITION argument that newInstance sets.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.home.adapter.ColorTabAdapter;
import cn.com.bralavan.hayo.home.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.ui.im.friend.FriendListFragment;
import cn.com.bralavan.hayo.ui.relation.FansListFragment;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.ArrayList;
import java.util.List;

public class ContactTabsFragment extends BaseFragment implements ColorTabAdapter.OnItemClickListener2 {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Stores the starting tab index under POSITION: 0 is friends, 1 is followings and 2 is fans,
     * matching the order built in initiate.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new ContactTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called when a tab title is tapped. It moves the pager to that tab and logs a statistics
     * event for indices 0 to 2; any other index only moves the pager.
     */
    @Override
    public void onItemClick(int position) {
        viewPager.setCurrentItem(position);
        if (position == 0) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CONTACTS_CUSTOMER, "联系人-好友");
        } else if (position == 1) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CONTACTS_FOLLOWINGS, "联系人-关注");
        } else if (position == 2) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CONTACTS_FOLLOWERS, "联系人-粉丝");
        }
    }

    @Override
    public void initiate() {
        // Titles and fragments must stay in the same order, so adding a tab means adding to both
        // lists and to onItemClick.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.friend));
        list.add(getString(R.string.attention));
        list.add(getString(R.string.fan));

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FriendListFragment());
        fragmentList.add(AttentionListFragment.newInstance(0));
        fragmentList.add(FansListFragment.newInstance(100));

        ColorTabAdapter adapter = new ColorTabAdapter(mContext, list);
        adapter.setOnItemClickListener(this);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList));
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate their
        // fragments.
        viewPager.setOffscreenPageLimit(3);

        MagicIndicatorHelper.bind(magicIndicator, viewPager);
        // Without arguments, the pager opens on the first tab, friends.
        int position = 0;
        if (getArguments() != null) {
            position = getArguments().getInt("POSITION", 0);
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        magicIndicator = (MagicIndicator) getView().findViewById(R.id.indicator);
        viewPager = getView().findViewById(R.id.viewpager);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_contact_list;
    }

}
