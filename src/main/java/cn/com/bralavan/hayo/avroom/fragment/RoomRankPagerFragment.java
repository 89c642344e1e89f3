/*
 * Rank page with its own header tabs and an inner pager holding room contribution and charm
 * rankings. Header clicks go out through two optional listeners: the half-hour and in-room tabs
 * ask the page listener to select outer page 0 or 1, and the top view asks the dismiss listener to
 * close. In RoomRankEventDialog both listeners are the dialog itself, so page 0 is the half-hour
 * rank and page 1 is this fragment.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.avroom.widget.RankIndicatorAdapter;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.IndicatorHeaderBinding;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.fragment_room_rank_list)
public class RoomRankPagerFragment extends BaseBindingFragment<IndicatorHeaderBinding> implements View.OnClickListener, DismissListener {

    private DismissListener dismissListener;
    private RankPageSelectListener pageListener;

    public static RoomRankPagerFragment newInstance() {
        return new RoomRankPagerFragment();
    }

    /**
     * Does nothing until setPageListener is called, so header tab clicks are ignored when no
     * listener is set.
     */
    private void switchTab(int position) {
        if (pageListener != null) {
            pageListener.onSelected(position);
        }
    }

    public void setDismissListener(DismissListener dismiss) {
        dismissListener = dismiss;
    }

    @Override
    public void initiate() {
        // Setting the click listener on the binding routes the layout's header clicks into
        // onClick.
        mBinding.setClickListener(this);
        List<Fragment> list = new ArrayList<>(2);
        list.add(new RoomContributionFragment());
        list.add(CharmRankPagerFragment.newInstance());
        mBinding.viewPager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), list));
        CommonNavigator mIndicatorViewNavigator = new CommonNavigator(getActivity());
        // With adjust mode on, the two tabs are spread evenly across the indicator width.
        mIndicatorViewNavigator.setAdjustMode(true);
        RankIndicatorAdapter mRankIndicatorAdapter = new RankIndicatorAdapter();
        // Indicator taps move only the inner pager; they never reach pageListener.
        mRankIndicatorAdapter.setTabSelectListener(pos -> mBinding.viewPager.setCurrentItem(pos));
        mIndicatorViewNavigator.setAdapter(mRankIndicatorAdapter);
        mBinding.magicIndicator.setNavigator(mIndicatorViewNavigator);
        MagicIndicatorHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_room_rank_half_hour_tab) {
            switchTab(0);

        } else if (i == R.id.tv_room_rank_in_room_tab) {
            switchTab(1);

        } else if (i == R.id.v_dialog_top) {
            onDismiss();

        }
    }

    @Override
    public void onDismiss() {
        // The null check makes a top click a no-op when no dismiss listener is set.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setPageListener(RankPageSelectListener pageListener) {
        this.pageListener = pageListener;
    }
}
