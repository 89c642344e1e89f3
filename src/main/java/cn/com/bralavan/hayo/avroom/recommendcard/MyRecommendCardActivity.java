/*
 * Screen that shows four recommend-card lists as pages under a tab indicator. onCreate binds
 * views, sets up the title bar with a help action and builds the tab titles. It then fills a
 * fragment list whose order matches the titles and finally attaches a pager adapter that reads
 * that list. Tab clicks move the pager, and the indicator is bound to the pager; tab index i shows
 * the fragment built with type i plus one.
 */
package cn.com.bralavan.hayo.avroom.recommendcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.hall.tabs.TabTitleNavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.ViewPagerHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendCardActivity extends BaseActivity {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Owned by the activity and read by CardPagerAdapter; its order must match the tab titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyRecommendCardActivity.class));
    }

    private void initTabs() {
        List<String> arrayList = new ArrayList<>();
        arrayList.add(BasicConfig.INSTANCE.getString(R.string.unused));
        arrayList.add(BasicConfig.INSTANCE.getString(R.string.using));
        arrayList.add(BasicConfig.INSTANCE.getString(R.string.used));
        arrayList.add(BasicConfig.INSTANCE.getString(R.string.expired));
        // The titles' order fixes which fragment each tab selects: indices 0 to 3 here pair with
        // types 1 to 4 added in onCreate.
        TabTitleNavigatorAdapter tabTitleNavigatorAdapter = new TabTitleNavigatorAdapter(arrayList, 0);
        tabTitleNavigatorAdapter.setOnTabClickListener(i -> viewPager.setCurrentItem(i));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(tabTitleNavigatorAdapter);
        commonNavigator.setAdjustMode(true);
        this.indicator.setNavigator(commonNavigator);
        // The click listener above moves the pager on tab taps; this call ties the indicator to
        // the pager's state.
        ViewPagerHelper.bind(this.indicator, this.viewPager);
    }

    @Override
    public void initTitleBar(int i) {
        super.initTitleBar(i);
        // The title bar may be absent, so the help action is only added when it exists.
        if (this.mTitleBar != null) {
            this.mTitleBar.addAction(new RecommendCardHelpAction(this, R.drawable.ic_rcmd_help));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_recommend_card);
        // Binding must come before initTabs, which uses the indicator and pager fields.
        ButterKnife.bind(this);
        initTitleBar(R.string.my_recommend_position_text);
        initTabs();
        // Fragments are added before the adapter is set, so its first count already sees all four.
        this.fragments.add(RecommendCardFragment.newInstance(1));
        this.fragments.add(RecommendCardFragment.newInstance(2));
        this.fragments.add(RecommendCardFragment.newInstance(3));
        this.fragments.add(RecommendCardFragment.newInstance(4));
        this.viewPager.setAdapter(new CardPagerAdapter(getSupportFragmentManager()));
    }

    /**
     * Returns the held fragment instances by index instead of creating new ones, so the activity's
     * list keeps all four alive.
     */
    class CardPagerAdapter extends FragmentStatePagerAdapter {

        public CardPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return MyRecommendCardActivity.this.fragments.get(i);
        }

        @Override
        public int getCount() {
            return MyRecommendCardActivity.this.fragments.size();
        }
    }
}
