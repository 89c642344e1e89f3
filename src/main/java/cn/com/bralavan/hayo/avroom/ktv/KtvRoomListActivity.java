/*
 * Shows two tabs of KTV room lists, backed by fragments created with types 1 and 2, in a ViewPager
 * under an indicator tab bar. init builds the fragments, tab infos and titles in the same order,
 * so tab index i maps to fragment i. Tapping a tab reaches onTabClick, which moves the pager, and
 * MagicIndicatorHelper.bind ties the indicator to that pager.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.support.v4.app.Fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.adapter.FragmentTabPagerAdapter;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.TitleIndicatorBinding;
import cn.com.bralavan.hayo.decoration.view.tab.CarTabAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.commonnavigator.CommonNavigator;

import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ktv大厅页面
 */

@ActivityLayout(R.layout.activity_ktv_room_list)
public class KtvRoomListActivity extends BaseBindingActivity<TitleIndicatorBinding> implements CarTabAdapter.OnTabClickListener {

    @Override
    public void onTabClick(int position) {
        // position comes from the tab adapter and indexes the two-fragment list, so it stays valid
        // only while the tab and fragment lists have the same size.
        mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    protected void init() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(KtvRoomListFragment.newInstance(1));
        fragments.add(KtvRoomListFragment.newInstance(2));
        // Tab ids 1 and 2 match the arguments given to the two fragments above.
        List<TabInfo> tabList = new ArrayList<>(2);
        tabList.add(new TabInfo(1, getString(R.string.up_to_date)));
        tabList.add(new TabInfo(2, getString(R.string.hottest)));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        CarTabAdapter mPopularizeTabAdapter = new CarTabAdapter(this, tabList, 0);
        mPopularizeTabAdapter.setOnTabClickListener(this);
        navigator.setAdapter(mPopularizeTabAdapter);
        mBinding.indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(mBinding.indicator, mBinding.viewPager);

        //设置ViewPager
        String[] titles = new String[]{getString(R.string.up_to_date), getString(R.string.hottest)};
        mBinding.setClickListener(this);
        initTitleBar("KTV房");
        mBinding.viewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments, titles));
    }
}
