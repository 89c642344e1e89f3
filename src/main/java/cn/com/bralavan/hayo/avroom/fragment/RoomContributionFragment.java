/*
 * Shows room contribution rankings as three swipeable pages: day, week and total. Each page is a
 * RoomContributeListFragment created for its period key, and a tab indicator is bound to the pager
 * so the selected tab and page stay in step. Views are looked up in onFindViews and then wired
 * together in initiate.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.avroom.widget.TimeRankIndicatorAdapter;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;

import com.dratavan.xchat_android_library.base.MvpView;

import java.util.ArrayList;

public class RoomContributionFragment extends BaseMvpFragment implements MvpView {

    private MagicIndicator indicator;
    ViewPager viewPager;

    @Override
    public void onFindViews() {
        indicator = mView.findViewById(R.id.view_indicator);
        viewPager = mView.findViewById(R.id.vp_contribute_rankings);
    }

    @Override
    public void onSetListener() {

    }

    /**
     * initiate relies on onFindViews having already set indicator and viewPager; run earlier, both
     * are still null.
     */
    @Override
    public void initiate() {
        ArrayList<Fragment> list = new ArrayList<>(2);
        list.add(RoomContributeListFragment.newInstance("day"));
        list.add(RoomContributeListFragment.newInstance("week"));
        list.add(RoomContributeListFragment.newInstance("total"));

        // Using the child fragment manager makes the pages children of this fragment, so their
        // lifecycle follows it.
        viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), list));
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // periods does not recreate the lists.
        viewPager.setOffscreenPageLimit(2);
        CommonNavigator mIndicatorViewNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, tabs keep their own widths instead of being spread evenly across
        // the bar.
        mIndicatorViewNavigator.setAdjustMode(false);
        TimeRankIndicatorAdapter mRankIndicatorAdapter = new TimeRankIndicatorAdapter();
        // Tab taps on the indicator go through TabSelectListener, which is given this fragment.
        mRankIndicatorAdapter.setTabSelectListener(new TabSelectListener(this));
        mIndicatorViewNavigator.setAdapter(mRankIndicatorAdapter);
        indicator.setNavigator(mIndicatorViewNavigator);
        // bind ties the indicator to the pager's scrolling and selection so both show the same
        // page.
        MagicIndicatorHelper.bind(indicator, viewPager);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_room_contribute;
    }
}
