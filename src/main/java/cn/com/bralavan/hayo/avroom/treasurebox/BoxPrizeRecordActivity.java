/*
 * Hosts two prize record pages, sorted by time and by worth, in a ViewPager, with a tab indicator
 * above it. Tab titles and fragments are added in the same order, so tab index i matches fragment
 * i. Tab taps reach onTabSelected through TabNavigatorAdapter and move the pager. ViewPagerHelper
 * keeps the indicator in step when the pager is swiped.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.adapter.FragmentTabPagerAdapter;
import cn.com.bralavan.hayo.databinding.PrizeRecordBinding;
import cn.com.bralavan.hayo.ui.widget.magicindicator.ViewPagerHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.activity_box_prize_record)
public class BoxPrizeRecordActivity extends BaseBindingActivity<PrizeRecordBinding> implements TabNavigatorAdapter.OnTabClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BoxPrizeRecordActivity.class));
    }

    @Override
    public void onTabSelected(int index) {
        mBinding.viewPager.setCurrentItem(index);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {

        List<Fragment> fragmentList = new ArrayList<>();
        // The "time" and "worth" keys passed to each fragment must stay in the same order as the
        // titles array below.
        fragmentList.add(PrizeRecordFragment.newInstance("time"));
        fragmentList.add(PrizeRecordFragment.newInstance("worth"));

        mBinding.setClickListener(this);

        String[] strings = new String[]{getString(R.string.time), getString(R.string.price_value)};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tabs share the navigator width instead of scrolling.
        commonNavigator.setAdjustMode(true);

        TabNavigatorAdapter adapter = new TabNavigatorAdapter(strings);
        adapter.setOnTabClickListener(this);
        commonNavigator.setAdapter(adapter);
        mBinding.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
        // The same titles array is given to the pager adapter, keeping page titles aligned with
        // the tabs.
        mBinding.viewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragmentList, strings));

        // The stream is bound to the lifecycle, so "CheckResult" is suppressed even though the
        // Disposable is dropped; event code 2 closes the screen.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) event -> event.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) event -> finish());
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close) {
            finish();
        }
    }
}
