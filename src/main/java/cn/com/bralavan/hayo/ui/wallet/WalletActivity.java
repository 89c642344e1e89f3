/*
 * Hosts the wallet's three pages, gold, jewel and red packet, in a ViewPager with a tab indicator
 * above it. init sets the title bar, builds the fragments, then wires the pager, indicator and
 * starting page; the pager needs the fragment list and manager, so that order is required. Tab
 * presses move the pager through onTabSelected, and MagicIndicatorHelper ties the indicator to the
 * pager.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.TitleBaseBinding;
import cn.com.bralavan.hayo.home.adapter.TabIndicatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.activity_wallet)
public class WalletActivity extends BaseBindingActivity<TitleBaseBinding> implements TabIndicatorAdapter.OnTabSelectedListener {

    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int currentPosition;

    /**
     * Callers pick the opening page with position: 0 gold, 1 jewel, 2 red packet, following the
     * order in initFragments.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private void initViewPager() {
        mBinding.viewPager.setAdapter(new WalletPagerAdapter(fragmentManager, fragments));
        initIndicator();
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so every
        // fragment stays alive while swiping.
        mBinding.viewPager.setOffscreenPageLimit(3);
        // Defaults to 0 when the extra is absent; ViewPager clamps an out-of-range value, so 5
        // lands on the last page, index 2.
        currentPosition = getIntent().getIntExtra("position", 0);
        mBinding.viewPager.setCurrentItem(currentPosition);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // This order must match the tab labels in initIndicator, because onTabSelected uses the
        // tab index as the page index.
        fragments.add(new WalletGoldFragment());
        fragments.add(new JewelFragment());
        fragments.add(new RedPacketWalletFragment());
        fragmentManager = this.getSupportFragmentManager();
    }

    private void initIndicator() {
        // Labels in the same order as the fragments; the ids 1 to 3 are TabInfo ids, not pager
        // positions.
        List<TabInfo> tabInfos = new ArrayList<>(3);
        tabInfos.add(new TabInfo(1, getString(R.string.gift_expend_gold)));
        tabInfos.add(new TabInfo(2, getString(R.string.gift_income_gold)));
        tabInfos.add(new TabInfo(3, getString(R.string.red_package)));

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator2);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        TabIndicatorAdapter indicatorAdapter = new TabIndicatorAdapter(this, tabInfos, 0);
        indicatorAdapter.setOnTabSelectedListener(this);
        commonNavigator.setAdapter(indicatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding happens here, before initViewPager calls setCurrentItem with the starting page.
        MagicIndicatorHelper.bind(magicIndicator, mBinding.viewPager);
    }

    @Override
    public void onTabSelected(int position) {
        mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.menu_my_wallet));
        initFragments();
        initViewPager();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = mBinding.titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener((v) -> {
                finish();
            });
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        // Adds the bill text action, built by WalletBillsAction with this activity.
        mTitleBar.addAction(new WalletBillsAction(this, getString(R.string.bill)));
    }

}
