/*
 * Hosts three charm ranking lists, for day, week and total, in a pager with a tab indicator above
 * it. The pager and indicator come from the data binding. Tapping a tab moves the pager through
 * CharmTabSelectListener, and MagicIndicatorHelper.bind keeps the indicator in step when the pager
 * is swiped.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.support.v4.app.Fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.avroom.widget.TimeRankIndicatorAdapter;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.FragmentRoomCharmListBinding;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;

@ActivityLayout(R.layout.fragment_room_charm_list)
public class CharmRankPagerFragment extends BaseBindingFragment<FragmentRoomCharmListBinding> {
    public static CharmRankPagerFragment newInstance() {
        return new CharmRankPagerFragment();
    }

    @Override
    public void initiate() {
        // List order is page order: index 0 is day, 1 is week and 2 is total, which is the index
        // onTabSelected passes to setCurrentItem.
        ArrayList<Fragment> fragments = new ArrayList<>(3);
        fragments.add(CharmRankListFragment.newInstance("day"));
        fragments.add(CharmRankListFragment.newInstance("week"));
        fragments.add(CharmRankListFragment.newInstance("total"));
        this.mBinding.pager.setAdapter(new FragmentListPagerAdapter(this.getChildFragmentManager(), fragments));
        CommonNavigator mc = new CommonNavigator(this.getActivity());
        mc.setAdjustMode(false);
        // With three pages, a limit of 2 keeps all three list fragments attached from any
        // position.
        this.mBinding.pager.setOffscreenPageLimit(2);
        TimeRankIndicatorAdapter adapter = new TimeRankIndicatorAdapter();
        adapter.setTabSelectListener(new CharmTabSelectListener(this));
        mc.setAdapter(adapter);
        this.mBinding.tabIndicator.setNavigator(mc);
        MagicIndicatorHelper.bind(this.mBinding.tabIndicator, this.mBinding.pager);
    }
}
