/*
 * Shows two badge lists in a swipeable pager with a tab strip above it, and sets up a styled title
 * bar. The base class runs init from onCreate once the layout is bound. init builds two lists that
 * must line up by index: the tab titles and the BadgeListFragment pages. A tab click comes back
 * through onItemClick and moves the pager, and ViewPagerHelper moves the indicator when the user
 * swipes.
 */
package cn.com.bralavan.hayo.badge.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.badge.list.BadgeListFragment;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.BadgeMainBinding;
import cn.com.bralavan.hayo.home.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.home.adapter.PlainTabAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.ViewPagerHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.activity_badge)
public class BadgeActivity extends BaseBindingActivity<BadgeMainBinding> implements PlainTabAdapter.OnItemClickListener2{

    /**
     * Starts the screen with a plain Intent and no extras; the pages always begin on the first
     * tab.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BadgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        // Called by PlainTabAdapter on a tab tap, because its listener is set to this activity in
        // init.
        mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    protected void init() {
        // Tab titles by position: index 0 is the achievement tab and index 1 the honor tab. This
        // order must match fragmentList.
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.achievement_badge));
        list.add(getString(R.string.honor_badge));

        List<Fragment> fragmentList = new ArrayList<>();
        // Page index and badge type are the same number here, so tab 0 loads type 0 and tab 1
        // loads type 1.
        fragmentList.add(BadgeListFragment.newInstance(0));
        fragmentList.add(BadgeListFragment.newInstance(1));

        PlainTabAdapter pagerAdapter = new PlainTabAdapter(context, list);
        pagerAdapter.setOnItemClickListener(this);
        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the two tabs across the strip's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(pagerAdapter);
        mBinding.magicIndicator.setNavigator(navigator);
        // The divider is drawn only between the titles, so with two tabs there is a single
        // divider.
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        mBinding.viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));
        // With only two pages, a limit of 2 means neither page is destroyed while the other one is
        // shown.
        mBinding.viewPager.setOffscreenPageLimit(2);
        // Links the indicator to the pager, so it must run after both the navigator and the pager
        // adapter are set.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
        mBinding.viewPager.setCurrentItem(0);

    }

    @Override
    public void initTitleBar() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            // Immersive mode is used only on KitKat or later, and only when needSteepStateBar
            // allows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitle(R.string.badge);
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_edc687));
            mTitleBar.setLeftImageResource(R.mipmap.icon_family_home_back);
            mTitleBar.setLeftClickListener(view -> onLeftClickListener());
            // Adds the help icon as an action at the edge of the title bar.
            mTitleBar.addAction(new BadgeHelpAction(this, R.mipmap.ic_badge_help));
        }
    }


}
